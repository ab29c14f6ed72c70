/*
 * Serializable failure marker around a non-null throwable, unwrapped by
 * ResultValue.exceptionOrNull; equality, hash and text all follow the wrapped exception.
 */
package kotlin.unit;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PosFailure implements Serializable {
    public final Throwable exception;

    public PosFailure(Throwable exception) {
        // Null is rejected at construction, so hashCode can dereference the field without a check.
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof PosFailure) || !Intrinsics.areEqual(this.exception, ((PosFailure) obj).exception)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
