/*
 * Holds the suspended state of refreshTerminal, with a context, a long and two ints kept in L$0,
 * J$0, I$0 and I$1. On resume it records the result and re-enters refreshTerminal with itself as
 * the continuation.
 */
package app.activation;

import android.content.Context;

public final class SessionCContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Context L$0;
    public long J$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final Dependencies this$0;

    public SessionCContinuation(Dependencies this$0, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that this call resumes it.
        this.label |= Integer.MIN_VALUE;
        // The context argument is null on resume; the call continues from the state saved here.
        return this.this$0.refreshTerminal(null, this);
    }
}
