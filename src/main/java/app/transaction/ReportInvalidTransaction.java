package app.transaction;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.PinpadStatus;

import java.util.concurrent.atomic.AtomicBoolean;

/** Coroutine body that reports a transaction whose status forbids cancellation and finishes the pending continuation. */
public final class ReportInvalidTransaction extends Q4.g_2 implements Y4.p_2 {
    /**
     * The finished flag and continuation are handed on unchanged to every copy made by j.
     */
    public final ConnectorCallback callback;
    public final h5.h_2 $continuation;
    public final AtomicBoolean $finished;

    public ReportInvalidTransaction(ConnectorCallback connectorCallback, AtomicBoolean atomicBoolean, h5.h_2 cancellableContinuation, O4.d_2 completion) {
        super(2, completion);
        this.callback = connectorCallback;
        this.$finished = atomicBoolean;
        this.$continuation = cancellableContinuation;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Builds a fresh instance bound to the completion, runs its body at once and returns unit.
        ReportInvalidTransaction reportInvalidTransaction = (ReportInvalidTransaction) j((O4.d_2) obj2, (h5.u_2) obj);
        J4.m_2 unit = J4.m_2.a;
        reportInvalidTransaction.m(unit);
        return unit;
    }

    @Override
    public final O4.d_2 j(O4.d_2 completion, Object obj) {
        return new ReportInvalidTransaction(this.callback, this.$finished, this.$continuation, completion);
    }

    @Override
    public final Object m(Object obj) {
        P4.a_2 coroutineSuspended = P4.a_2.COROUTINE_SUSPENDED;
        j1.a_2.W(obj);
        // Reports INVALID_TRANSACTION with a one-message list and no error code.
        this.callback.onError(PinpadStatus.INVALID_TRANSACTION, K4.m_2.T(new String[]{"O status atual da transação não permite cancelamento/estorno."}), null);
        // The error is sent before the continuation is finished through resumeOnce with the
        // captured flag.
        TransactionSession.resumeOnce(this.$finished, this.$continuation);
        return J4.m_2.a;
    }
}
