package app.activation;

/**
 * Resume state for clearDatabase. Each resume re-enters that method with this object as its
 * continuation.
 */
public final class SessionStepContinuation extends Q4.c_2 {
    public Object result;
    public int label;
    public final Dependencies this$0;

    public SessionStepContinuation(Dependencies this$0, Q4.c_2 continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that this call resumes it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearDatabase(this);
    }
}
