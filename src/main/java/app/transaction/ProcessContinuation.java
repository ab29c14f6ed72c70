/*
 * Keeps the suspended state of TransactionSession.readPosConfig. Each resume saves the result,
 * sets the sign bit of flags and calls that method again with this object and a null argument.
 */
package app.transaction;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int flags;
    public Object result;
    public final TransactionSession owner;

    public ProcessContinuation(TransactionSession transactionSession, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = transactionSession;
    }

    @Override
    public final Object invokeSuspend(Object output) {
        this.result = output;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.readPosConfig(null, this);
    }
}
