package app.payment5;

import app.payment.CardDetector;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * The plugin's chip-card detector: one detection task at a time runs on its single-thread
 * executor until it ends or is cancelled.
 */
public final class IccCardDetector extends CardDetector {
    public final int kind;
    public ExecutorService executor;
    public Future<?> task;

    public IccCardDetector(int kind) {
        this.kind = kind;
    }

    /** Stops the running task: raises the stop flag and interrupts the task. */
    public final void cancel() {
        stopped.set(true);
        Future<?> running = task;
        if (running != null) {
            running.cancel(true);
        }
    }
}
