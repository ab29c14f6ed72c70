package app.transaction;

/**
 * Keeps readPosConfig's state between suspensions.
 */
public final class ProcessContinuation extends Q4.c_2 {
    public int flags;
    public Object result;
    public final TransactionSession owner;

    public ProcessContinuation(TransactionSession transactionSession, Q4.c_2 continuation) {
        super(continuation);
        this.owner = transactionSession;
    }

    @Override
    public final Object m(Object output) {
        this.result = output;
        // The sign bit is set before readPosConfig is re-entered with a null argument.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.readPosConfig(null, this);
    }
}
