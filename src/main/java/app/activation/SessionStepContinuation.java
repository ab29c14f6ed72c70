/*
 * Holds the state of a suspended clearDatabase call, which has no saved locals, only a result and
 * a label. When resumed it stores the result, marks the label, and calls clearDatabase again with
 * itself as the continuation.
 */
package app.activation;

public final class SessionStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final Dependencies this$0;

    public SessionStepContinuation(Dependencies this$0, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that this call resumes it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearDatabase(this);
    }
}
