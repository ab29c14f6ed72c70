/*
 * A two-argument logging function with a single shared instance. It requires a non-null tag and
 * message, and writes the message under the tag through Logger2.log only when BuildConfig.LOGS is
 * true. It always returns Unit.
 */
package app.payment6;

import app.utils.Logger2;
import com.calmeza.dm_sdk.BuildConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagLogger extends Lambda implements Function2 {
    /**
     * Created with arity 2, matching the two-argument invoke.
     */
    public static final TagLogger INSTANCE = new TagLogger(2);

    @Override
    public final Object invoke(Object o, Object o1) {
        String tag = (String) o;
        String message = (String) o1;
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Boolean logs = BuildConfig.LOGS;
        // LOGS is a boxed Boolean; this throws if it is null, before it is unboxed in the test
        // below.
        Intrinsics.checkNotNullExpressionValue(logs, "LOGS");
        if (logs) {
            Logger2.log(message, tag);
        }
        return Unit.INSTANCE;
    }

    public TagLogger(int arity) {
        super(arity);
    }

    /** The name PaymentImplementation logs through. */
    public final void log(String tag, String message) {
        // Routes through invoke, so the null checks and the LOGS switch apply here too.
        invoke(tag, message);
    }
}
