/*
 * Serializable box for an outcome. Its value is either a plain success result or a PosFailure, and
 * exceptionOrNull and toString tell the two apart by type.
 */
package kotlin.unit;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ResultValue implements Serializable {
    public final Object value;

    public ResultValue(Object value) {
        this.value = value;
    }

    /**
     * Takes the raw stored value, not a ResultValue. It returns the wrapped throwable for a
     * PosFailure and null for anything else, including null.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof PosFailure) {
            return ((PosFailure) obj).exception;
        }
        return null;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ResultValue) || !Intrinsics.areEqual(this.value, ((ResultValue) obj).value)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Object current = this.value;
        if (current == null) {
            return 0;
        }
        return current.hashCode();
    }

    public final String toString() {
        Object current = this.value;
        if (current instanceof PosFailure) {
            return current.toString();
        }
        return "Success(" + current + ')';
    }
}
