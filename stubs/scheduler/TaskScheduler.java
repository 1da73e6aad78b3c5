// Stand-in for a library task scheduler (only the members this app calls).
package scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskScheduler {
    public final Worker worker = new Worker();

    public Worker getWorker() {
        return worker;
    }

    /**
     * Runs enqueued tasks one at a time, in order, on its own daemon thread.
     */
    public static final class Worker {
        public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "TaskScheduler");
            thread.setDaemon(true);
            return thread;
        });

        public void enqueue(Runnable task) {
            executor.execute(task);
        }
    }
}
