package scheduler;

import android.os.Handler;

/**
 * Wraps the task for the handler and is also the cancel handle returned to callers.
 */
public final class HandlerRunnable implements Runnable, t4.b_2 {
    public final Handler handler;
    public final Runnable runnable;

    public HandlerRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override // t4.b_2
    public final void a() {
        this.handler.removeCallbacks(this);
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.runnable.run();
        } catch (Throwable th) {
            j1.a_2.M(th);
        }
    }
}
