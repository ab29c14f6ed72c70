package scheduler;

import B4.h_2;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import r4.f;

public final class HandlerScheduler extends f {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override // r4.f
    public final r4.e_2 a() {
        return new HandlerWorker(this.handler);
    }

    @Override // r4.f
    public final t4.b_2 b(h_2 dispatchTask) {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        Handler handler = this.handler;
        HandlerRunnable handlerRunnable = new HandlerRunnable(handler, dispatchTask);
        handler.postDelayed(handlerRunnable, timeUnit.toMillis(0L));
        return handlerRunnable;
    }
}
