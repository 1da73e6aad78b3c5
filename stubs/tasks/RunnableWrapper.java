// Stand-in for a library Runnable wrapper (only the members this app calls).
package tasks;

public final class RunnableWrapper implements Runnable {
    public final Runnable task;

    public RunnableWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
