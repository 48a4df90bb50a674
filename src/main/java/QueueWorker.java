/*
 * Runs as a background thread that checks a shared static queue of integer opcodes about every 100
 * ms. While EventHub is not paused, it passes each queued opcode to applyEvent and then
 * notifyEvent; while paused, it calls pausedTick instead. enqueue adds opcodes to that queue, and
 * submit sends a non-negative opcode straight to EventHub.handleEvent.
 */
import java.util.Vector;

public class QueueWorker extends Thread
{
  static int cycles = 0;

  static Vector pending   = null;
  static boolean processing = false;
  static boolean idle       = false;

  public QueueWorker()
  {
  }

  public static void enqueue(int opcode)
  {
    if (pending == null)
      pending = new Vector(1,1);

    pending.addElement(new Integer(opcode));
  }

  public static void submit(int opcode)
  {
    if (opcode >= 0) EventHub.handleEvent(opcode);
  }

  public void run()
  {
    while (true)
    {
      try
      {
        cycles++;

        idle       = false;
        processing = true;

        int n = 0;

        if (pending != null) n = pending.size();

        // queued opcodes are only dispatched while the hub is not paused
        if ((n > 0) && (!EventHub.paused))
        {
          int opcode;

          // n is read before the loop, so opcodes enqueued during dispatch wait for the next
          // cycle.
          for (int i=0; i < n; i++)
          {
            opcode = ((Integer)pending.elementAt(0)).intValue();
            EventHub.applyEvent(opcode);
            EventHub.notifyEvent(opcode);

            // The head is removed only after both calls return, so an opcode whose dispatch throws
            // stays at the head and is retried next cycle.
            pending.removeElementAt(0);
          }
        }

        if (EventHub.paused)
        {
          EventHub.pausedTick();
        }

        idle = true;

        sleep(100);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        try { sleep(100); } catch (InterruptedException ie) { }
      }
    }
  }
}
