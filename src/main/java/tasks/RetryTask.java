package tasks;

import payment.ChannelMessenger;

/**
 * A deferred call chosen by kind (R8-merged Runnables). Kind 1 is the main-looper half of
 * ChannelMessenger mode 0: it passes "not implemented" on to the wrapped messenger.
 */
public final class RetryTask implements Runnable {
    public final int kind;
    public final Object target;

    public RetryTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((ChannelMessenger) this.target).sendEmpty();
                return;
            default:
                throw new IllegalStateException("RetryTask kind " + this.kind);
        }
    }
}
