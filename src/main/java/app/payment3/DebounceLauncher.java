package app.payment3;

import app.flow.PixFlow;
import app.time.Clock;

import kotlin.jvm.internal.Intrinsics;

import coroutines.i0_2;
import coroutines.u_2;
import coroutines.w_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A launcher that allows only one pending job at a time per instance; further requests are
 * refused until {@link #cancelIfCurrent(long)} releases it.
 */
public final class DebounceLauncher {
    public final u_2 scope;
    public final Clock clock;
    public final PixFlow handler;

    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicLong counter = new AtomicLong(0);

    public volatile long currentId = 0L;
    public volatile i0_2 job = null;

    public DebounceLauncher(u_2 scope, PixFlow handler, Clock clock) {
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
            i0_2 j = job;
            if (j != null) {
                j.h(null);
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

        i0_2 j = job;
        if (j != null) {
            j.h(null);
        }
        job = w_2.l(scope, null, new DebounceTask(debounceMs, this, id, null), 3);
        return id;
    }

}
