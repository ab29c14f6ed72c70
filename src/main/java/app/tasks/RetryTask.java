package app.tasks;

import app.payment6.PaymentConnectorImpl;

import kotlin.jvm.functions.Function1;

import payment.ChannelMessenger;

/**
 * Delayed follow-ups posted to the main looper. Kind 1 is the main-looper half of ChannelMessenger mode 0: it
 * passes "not implemented" on to the wrapped messenger. Kind 17 is the safety net of a terminal reset: it
 * schedules the reset of the connector if nothing has done so yet. The other kinds (MOCK builds,
 * where the gateway is not called) hand the waiting step an empty reply.
 */
public final class RetryTask implements Runnable {
    public final int kind;
    public final Object target;

    public RetryTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((ChannelMessenger) target).sendEmpty();
            return;
        }
        if (kind == 17) {
            PaymentConnectorImpl.scheduleReset((PaymentConnectorImpl) target);
            return;
        }
        ((Function1) target).invoke(null);
    }
}
