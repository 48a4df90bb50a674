/*
 * Runs a loop that every 100 ms hands queued integer ids, oldest first, to EventDispatcher,
 * skipping the drain while the dispatcher is suspended and ticking it instead; static flags expose
 * loop progress.
 */
import java.util.Vector;

public class WorkQueueThread extends Thread {
	static Vector queue = null;

	static boolean ready = false;
	static boolean idle = false;

	static int cycles = 0;

	public static void enqueue(int id) {
		if (queue == null) {
			// Created lazily, so run() also handles a null queue.
			queue = new Vector(1, 1);
		}

		queue.addElement(new Integer(id));
	}

	public static void process(int id)
	{
		if (id >= 0) {
			EventDispatcher.execute(id);
		}
	}

	public void run() {
		while (true) {
			try {
				cycles++;
				idle = false;
				ready = true;

				int i, id;

				int num = 0;
				if (queue != null) {
					num = queue.size();
				}
				// queued ids are only drained while the dispatcher is not suspended
				if ((num > 0) && (!EventDispatcher.suspended)) {
					// num is fixed beforehand, so ids enqueued meanwhile wait for the next cycle.
					for (i = 0; i < num; i++) {
						id = ((Integer) queue.elementAt(0)).intValue();
						EventDispatcher.preDispatch(id);
						EventDispatcher.dispatch(id);
						queue.removeElementAt(0);
					}
				}

				if (EventDispatcher.suspended) {
					EventDispatcher.tickSuspended();
				}

				idle = true;
				Thread.sleep(100);

			} catch (Exception e) {
				// Exceptions are logged and the loop continues after the same pause.
				e.printStackTrace();
				try {
					Thread.sleep(100);
				} catch (InterruptedException ie) {
				}
			}
		}
	}
}
