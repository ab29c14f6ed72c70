package scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends r4.e_2 {
    public volatile boolean disposed;
    public final Handler handler;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override // r4.e_2
    public final void a() {
        this.disposed = true;
        // Uses this worker as the token, so only messages this worker sent are removed from the
        // shared handler.
        this.handler.removeCallbacksAndMessages(this);
    }

    // Always posts without delay; the given unit is not used.
    @Override // r4.e_2
    public final t4.b_2 b(Runnable runnable, TimeUnit timeUnit) {
        TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
        if (timeUnit2 == null) {
            throw new NullPointerException("unit == null");
        }
        // After disposal nothing is posted and the shared placeholder is returned.
        if (this.disposed) {
            return w4.b_2.INSTANCE;
        }
        Handler handler = this.handler;
        HandlerRunnable handlerRunnable = new HandlerRunnable(handler, runnable);
        Message obtain = Message.obtain(handler, handlerRunnable);
        // Tags the message so that a() can remove it by token.
        obtain.obj = this;
        this.handler.sendMessageDelayed(obtain, timeUnit2.toMillis(0L));
        // Checked again because a() may run between posting and here; the callback is then taken
        // back.
        if (!this.disposed) {
            return handlerRunnable;
        }
        this.handler.removeCallbacks(handlerRunnable);
        return w4.b_2.INSTANCE;
    }
}
