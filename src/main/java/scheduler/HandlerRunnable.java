/*
 * Wraps a Runnable for posting to an Android Handler and also serves as its Disposable. Disposing
 * withdraws it from the handler, and run sends any throwable to RxJavaPlugins.onError instead of
 * letting it escape.
 */
package scheduler;

import android.os.Handler;

public final class HandlerRunnable implements Runnable, io.reactivex.rxjava3.disposables.Disposable {
    public final Handler handler;
    public final Runnable runnable;

    public HandlerRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    public volatile boolean disposed;

    @Override // Disposable
    public final void dispose() {
        // This only drops pending posts; a run already in progress continues.
        this.handler.removeCallbacks(this);
        this.disposed = true;
    }

    @Override // Disposable
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.runnable.run();
        } catch (Throwable th) {
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(th);
        }
    }
}
