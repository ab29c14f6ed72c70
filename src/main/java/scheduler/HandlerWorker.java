/*
 * Scheduler worker that posts each task to a shared Android Handler as a message tagged with this
 * worker. The tag lets dispose remove all of its pending tasks at once.
 */
package scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends io.reactivex.rxjava3.core.Scheduler.Worker {
    public volatile boolean disposed;
    public final Handler handler;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override // Scheduler.Worker
    public final void dispose() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }

    // Posts after the given delay, converted from the given unit.
    @Override // Scheduler.Worker
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override // Scheduler.Worker
    public final io.reactivex.rxjava3.disposables.Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        if (this.disposed) {
            return io.reactivex.rxjava3.internal.disposables.EmptyDisposable.INSTANCE;
        }
        Handler handler = this.handler;
        HandlerRunnable handlerRunnable = new HandlerRunnable(handler, runnable);
        Message obtain = Message.obtain(handler, handlerRunnable);
        // Tagging obj with this lets removeCallbacksAndMessages(this) in dispose find every
        // message this worker sent.
        obtain.obj = this;
        // toMillis truncates, so 1500 microseconds becomes a 1 ms delay.
        this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(delay));
        // Rechecks after sending in case dispose ran meanwhile; in that case the message is
        // withdrawn and an empty disposable returned.
        if (!this.disposed) {
            return handlerRunnable;
        }
        this.handler.removeCallbacks(handlerRunnable);
        return io.reactivex.rxjava3.internal.disposables.EmptyDisposable.INSTANCE;
    }
}
