/*
 * Continuation object for EnumConverters.execute. It stores the last resumed result and a label,
 * and when resumed it re-enters execute with itself as the continuation.
 */
package app.result;

import app.flow.EnumConverters;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EnumConverters block;

    public SuspendContinuation(EnumConverters block, Continuation completion) {
        super(completion);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspended call resumes from its saved state
        this.label |= Integer.MIN_VALUE;
        // Passing null with this continuation makes execute pick up its saved state from this
        // object rather than start a new call.
        return this.block.execute(null, this);
    }
}
