package app.payment3;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A launcher that allows only one pending job at a time per instance; further requests are
 * refused until {@link #cancelIfCurrent(long)} releases it.
 */
public final class DebounceLauncher {
    public final CoroutineScope scope;
    public final Function0 clock;
    public final Function0 handler;

    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicLong counter = new AtomicLong(0);

    public volatile long currentId = 0L;
    public volatile Job job = null;

    public DebounceLauncher(CoroutineScope scope, Function0 handler, Function0 clock) {
        super();
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.scope = scope;
        this.clock = clock;
        this.handler = handler;
    }

    /**
     * Cancels the job only if id is still the latest one. It always clears running, so a stale id
     * still frees the launcher.
     */
    public final void cancelIfCurrent(long id) {
        if (currentId == id) {
            Job j = job;
            if (j != null) {
                j.cancel(null);
            }
            job = null;
        }
        running.set(false);
    }

    public final Long scheduleJob(long debounceMs) {

        // Returns null while a job is pending; only one concurrent caller wins the
        // compare-and-set.
        if (!running.compareAndSet(false, true)) {
            return null;
        }
        // Ids start at 1 and grow by one for each accepted request.
        long id = counter.incrementAndGet();
        currentId = id;

        Job j = job;
        if (j != null) {
            j.cancel(null);
        }
        job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DebounceTask(debounceMs, this, id, null));
        return id;
    }

    /** Runs the cancel hook given at construction (it stops any Pix job) and returns the job it cancelled. */
    public final Job cancelActiveOperation() {
        return (Job) clock.invoke();
    }
}
