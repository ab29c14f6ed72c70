/*
 * RxJava Scheduler that runs work on one Android Handler. Work is either posted directly or goes
 * through HandlerWorker instances that share the same handler.
 */
package scheduler;

import io.reactivex.rxjava3.disposables.Disposable;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Scheduler;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override // Scheduler
    public final Scheduler.Worker createWorker() {
        // Each call returns a fresh worker with its own disposed flag.
        return new HandlerWorker(this.handler);
    }

    @Override // Scheduler
    public final Disposable scheduleDirect(Runnable dispatchTask) {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        Handler handler = this.handler;
        HandlerRunnable handlerRunnable = new HandlerRunnable(handler, dispatchTask);
        // Zero nanoseconds converts to 0 ms, so the task is posted with no delay; the returned
        // wrapper cancels it.
        handler.postDelayed(handlerRunnable, timeUnit.toMillis(0L));
        return handlerRunnable;
    }
}
