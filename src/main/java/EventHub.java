/**
 * Holds shared static state, a pause flag and counters; handleEvent counts an opcode before
 * printing it, so the printed total includes it.
 */
public class EventHub
{
  static boolean paused = false;

  static int handled     = 0;
  static int pausedTicks = 0;

  public static void applyEvent(int opcode)
  {
    handled++;
  }

  public static void notifyEvent(int opcode)
  {
    System.out.println("event " + opcode + " (" + handled + " handled)");
  }

  public static void handleEvent(int opcode)
  {
    applyEvent(opcode);
    notifyEvent(opcode);
  }

  public static void pausedTick()
  {
    pausedTicks++;
  }
}
