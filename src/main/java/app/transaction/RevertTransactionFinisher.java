/*
 * Wraps the finish helper as a no-argument function object. invoke passes the captured
 * AtomicBoolean and CancellableContinuation to TransactionSession.resumeOnce and returns Unit, so
 * the holder of this object can finish that pair without needing either value.
 */
package app.transaction;

import java.util.concurrent.atomic.AtomicBoolean;

/** Function reference to the local finish helper of revertTransaction. */
public final class RevertTransactionFinisher extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CancellableContinuation continuation;
    public final AtomicBoolean finished;

    public RevertTransactionFinisher(AtomicBoolean atomicBoolean, kotlinx.coroutines.CancellableContinuation cancellableContinuation) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0, RevertTransactionFinisher.class, "finish", "revertTransaction$lambda$0$finish(Ljava/util/concurrent/atomic/AtomicBoolean;Lkotlinx/coroutines/CancellableContinuation;)V", 0);
        this.finished = atomicBoolean;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke() {
        TransactionSession.resumeOnce(this.finished, this.continuation);
        return kotlin.Unit.INSTANCE;
    }
}
