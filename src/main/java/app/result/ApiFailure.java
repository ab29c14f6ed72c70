/*
 * Failed API result carrying a non-null message, an integer code and an optional SDK error.
 * Equality, hash and string form all use these three fields.
 */
package app.result;

import kotlin.jvm.internal.Intrinsics;

import com.dormenix.payossdk.internal.model.api.PayOsSdkApiError;

public final class ApiFailure extends ApiResult {
    public final String message;
    public final int code;
    public final PayOsSdkApiError apiError;

    public ApiFailure(String message, int code, PayOsSdkApiError apiError) {
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.code = code;
        this.apiError = apiError;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApiFailure)) return false;

        ApiFailure that = (ApiFailure) other;
        String thatMessage = that.message;
        if (!Intrinsics.areEqual(this.message, thatMessage)) return false;
        if (this.code != that.code) return false;
        return Intrinsics.areEqual(this.apiError, that.apiError);
    }

    /**
     * The hash is (message hash × 31 + code) × 31, plus the error's hash, with 0 added when the
     * error is null. For example, a message hash of 1 and code 2 with no error gives (31 + 2) × 31
     * = 1023.
     */
    public final int hashCode() {
        int result = this.message.hashCode() * 31;
        result = Integer.hashCode(this.code) + result;
        result = result * 31;
        PayOsSdkApiError err = this.apiError;
        if (err == null) {
            return result;
        } else {
            return result + err.hashCode();
        }
    }

    public final String toString() {
        return "Error(message=" + this.message + ", code=" + this.code + ", apiError=" + this.apiError + ")";
    }
}
