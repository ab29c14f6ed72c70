/*
 * Computes a value lazily on first request. Racing threads may each run the initializer, but only
 * the first result published by compare-and-set is kept, and every caller gets that result.
 */
package kotlin.unit;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class SafeLazy implements kotlin.Lazy, Serializable {
    // Updates the field "e" by name, so that field keeps its name
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "e");
    public volatile Function0 initializer;
    /**
     * Holds the UNINITIALIZED_VALUE sentinel until a result is published; isInitialized and
     * toString test it without starting computation.
     */
    public volatile Object e = UNINITIALIZED_VALUE.INSTANCE;

    @Override
    public final Object getValue() {
        Object current = this.e;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (current != uninitialized) {
            return current;
        }
        Function0 init = this.initializer;
        if (init != null) {
            Object computed = init.invoke();
            // A failed CAS retries only while the field still holds the sentinel. Once another
            // thread has published, the loop ends and the method returns that thread's value
            // instead of this one.
            do {
                if (valueUpdater.compareAndSet(this, uninitialized, computed)) {
                    this.initializer = null;
                    return computed;
                }
            } while (valueUpdater.get(this) == uninitialized);
        }
        return this.e;
    }

    @Override
    public final boolean isInitialized() {
        return this.e != UNINITIALIZED_VALUE.INSTANCE;
    }

    public final String toString() {
        if (this.e != UNINITIALIZED_VALUE.INSTANCE) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
