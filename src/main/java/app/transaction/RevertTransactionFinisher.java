package app.transaction;

import java.util.concurrent.atomic.AtomicBoolean;

/** Function reference to the local finish helper of revertTransaction. */
public final class RevertTransactionFinisher extends Z4.g_2 implements Y4.a_2 {
    public final h5.h_2 continuation;
    public final AtomicBoolean finished;

    public RevertTransactionFinisher(AtomicBoolean atomicBoolean, h5.h_2 cancellableContinuation) {
        // Arity 0, plus the name and JVM descriptor of the local finish function. The descriptor
        // must match that function's signature.
        super(0, Z4.h_2.class, "finish", "revertTransaction$lambda$0$finish(Ljava/util/concurrent/atomic/AtomicBoolean;Lkotlinx/coroutines/CancellableContinuation;)V", 0);
        this.finished = atomicBoolean;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke() {
        // Takes no arguments and only finishes through resumeOnce with the captured flag.
        TransactionSession.resumeOnce(this.finished, this.continuation);
        return J4.m_2.a;
    }
}
