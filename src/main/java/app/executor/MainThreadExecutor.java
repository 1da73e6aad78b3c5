package app.executor;

import android.os.Handler;

import androidx.activity.result.HandlerHolder;

import java.util.concurrent.Executor;

import handler.MainLooperHandler;

import scheduler.TaskScheduler;

import tasks.RunnableWrapper;

/**
 * An executor that hands each task, by kind, to a Handler, to another Executor or to a scheduler;
 * the no-argument constructor posts it on the main thread.
 */
public final class MainThreadExecutor implements Executor {

    public final int kind;

    public final Object target;

    /**
     * Uses kind 3, so every task is posted to a Handler on the main looper.
     */
    public MainThreadExecutor() {
        this.kind = 3;
        this.target = new MainLooperHandler(android.os.Looper.getMainLooper(), 1);
    }

    /**
     * Dispatch depends on kind, and target must have the matching type or execute throws
     * ClassCastException. Any kind other than 0, 1 or 2 posts to target as a Handler.
     */
    @Override
    public final void execute(Runnable r) {
        switch(this.kind) {
            case 0:
                ((Handler) ((HandlerHolder)this.target).handler).post(r);
                break;
            case 1:
                ((Executor) this.target).execute(new RunnableWrapper(r));
                break;
            case 2:
                ((TaskScheduler) this.target).getWorker().enqueue(r);
                break;
            default:
                ((Handler) this.target).post(r);
        }
    }

    public MainThreadExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

}
