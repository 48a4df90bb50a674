/*
 * Starts a daemon worker, then reads commands from standard input line by line, routing them to
 * QueueWorker or to the EventHub pause state until input ends.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Main
{
  public static void main(String[] args) throws Exception
  {
    QueueWorker worker = new QueueWorker();
    // A daemon thread does not keep the JVM alive, so the program can end while the worker still
    // runs.
    worker.setDaemon(true);
    worker.start();

    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    String line;

    while ((line = in.readLine()) != null)
    {
      // Trimming, then splitting on runs of spaces, means an empty line gives one empty word and
      // gets the usage message.
      String[] words = line.trim().split(" +");

      try
      {
        if ((words.length == 2) && words[0].equals("enqueue"))
          QueueWorker.enqueue(Integer.parseInt(words[1]));
        else if ((words.length == 2) && words[0].equals("submit"))
          QueueWorker.submit(Integer.parseInt(words[1]));
        else if ((words.length == 1) && words[0].equals("pause"))
          EventHub.paused = true;
        else if ((words.length == 1) && words[0].equals("resume"))
        {
          EventHub.paused = false;
          System.out.println("resumed after " + EventHub.pausedTicks + " ticks");
          // The tick count is reset on each resume, so the next report counts only the latest
          // pause.
          EventHub.pausedTicks = 0;
        }
        else
          throw new NumberFormatException();
      }
      catch (NumberFormatException e)
      {
        System.out.println("commands: enqueue N, submit N, pause, resume");
      }
    }

    // wait for the queued opcodes, unless the hub holds them
    while (!EventHub.paused && (QueueWorker.pending != null) && (QueueWorker.pending.size() > 0))
      Thread.sleep(100);
  }
}
