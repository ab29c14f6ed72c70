/*
 * Wraps a value that has passed every check so far. While each condition holds, check returns this
 * so calls can be chained; at the first failing condition it returns a FailedValueCheck carrying
 * the value, message, reporter and mode.
 */
package app.check;

import spec.SystemProperties2;

import strings.Strings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ValueCheck extends SystemProperties2 {
    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final SystemProperties2 check(String message, Function1 condition) {
        Object value = this.value;
        if (((Boolean) condition.invoke(value)).booleanValue()) {
            return this;
        }
        return new FailedValueCheck(value, message, this.fallback, this.verificationMode);
    }

    public final Object value;
    public final int verificationMode;
    public final Reporter fallback;

    /**
     * The value must be non-null, and verificationMode goes through Strings.checkNotZero before
     * any field is set.
     */
    public ValueCheck(Object value, int verificationMode, Reporter fallback) {
        Intrinsics.checkNotNullParameter(value, "value");
        Strings.checkNotZero(verificationMode, "verificationMode");
        this.value = value;
        this.verificationMode = verificationMode;
        this.fallback = fallback;
    }
}
