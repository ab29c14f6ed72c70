package kotlin.unit;

import java.io.Serializable;

import functions.CardCallback;

import runtime.Intrinsics;

/**
 * Runs the initializer at most once, locked on this. Because value is volatile, later reads can
 * skip the lock.
 */
public final class SynchronizedLazy implements PrintRequest, Serializable {
    public CardCallback initializer;
    public final Object lock;
    public volatile Object value;

    public SynchronizedLazy(CardCallback initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object result;
        Object current = this.value;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (current != uninitialized) {
            return current;
        }
        // Reads value again inside the lock, since another thread may have set it after the first
        // check.
        synchronized (this.lock) {
            result = this.value;
            if (result == uninitialized) {
                CardCallback init = this.initializer;
                Intrinsics.checkNotNull(init);
                result = init.invoke();
                this.value = result;
                // Clearing the initializer releases whatever it captured.
                this.initializer = null;
            }
        }
        return result;
    }

    /**
     * Does not force initialization.
     */
    public final String toString() {
        if (this.value != UninitializedValue.INSTANCE) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
