/*
 * Runs Main once on scripted input with output captured, then checks what it printed and whether a
 * paused hub holds enqueued but not submitted opcodes.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.BeforeClass;
import org.junit.Test;

public class QueueWorkerTest
{
  static ByteArrayOutputStream out = new ByteArrayOutputStream();
  static String mainOutput;

  // Main starts the one worker of this run; the other test uses it.
  @BeforeClass
  public static void runMain() throws Exception
  {
    System.setOut(new PrintStream(out, true));
    // The script ends on resume, so Main's closing wait loop runs with paused false.
    System.setIn(new ByteArrayInputStream("enqueue 1\nenqueue 2\nsubmit -1\nbogus\npause\nresume\n".getBytes()));
    Main.main(new String[0]);
    mainOutput = out.toString();
  }

  @Test
  public void mainRunsTypedCommands()
  {
    int first = mainOutput.indexOf("event 1 (");
    assertTrue(mainOutput, (first >= 0) && (first < mainOutput.indexOf("event 2 (")));
    // Submitting -1 must print no event line.
    assertFalse(mainOutput.contains("event -1"));
    assertTrue(mainOutput.contains("commands: enqueue N, submit N, pause, resume"));
    assertTrue(mainOutput.contains("resumed after "));
  }

  @Test
  public void pausedHubHoldsQueuedButNotSubmittedOpcodes() throws Exception
  {
    EventHub.paused = true;
    int ticks = EventHub.pausedTicks;
    QueueWorker.enqueue(7);
    QueueWorker.submit(8);
    assertTrue(out.toString().contains("event 8 ("));

    // Polls up to 100 times at 50 ms, about five seconds, until at least two more paused ticks
    // occur.
    for (int i=0; (i < 100) && (EventHub.pausedTicks < ticks + 2); i++) Thread.sleep(50);
    assertTrue(EventHub.pausedTicks >= ticks + 2);
    assertFalse(out.toString().contains("event 7 ("));

    // Unpausing must let the held opcode 7 print.
    EventHub.paused = false;
    for (int i=0; (i < 100) && !out.toString().contains("event 7 ("); i++) Thread.sleep(50);
    assertTrue(out.toString().contains("event 7 ("));
  }
}
