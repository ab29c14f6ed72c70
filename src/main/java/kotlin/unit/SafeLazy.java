package kotlin.unit;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import functions.CardCallback;

public final class SafeLazy implements PrintRequest, Serializable {
    // Updates the field "e" by name, so that field keeps its name
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "e");
    public volatile CardCallback initializer;
    public volatile Object e;

    /**
     * There is no lock here, so several threads may run the initializer at once. Only the first
     * compareAndSet publishes its value.
     */
    @Override
    public final Object getValue() {
        Object current = this.e;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (current != uninitialized) {
            return current;
        }
        CardCallback init = this.initializer;
        if (init != null) {
            Object computed = init.invoke();
            // The loop retries only while the field is still uninitialized. Once another thread
            // has published, that thread's value is returned below.
            do {
                if (valueUpdater.compareAndSet(this, uninitialized, computed)) {
                    this.initializer = null;
                    return computed;
                }
            } while (valueUpdater.get(this) == uninitialized);
        }
        return this.e;
    }

    public final String toString() {
        if (this.e != UninitializedValue.INSTANCE) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
