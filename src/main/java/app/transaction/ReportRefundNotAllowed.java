/*
 * Each invoke copies this object through create, with the callback, the shared finished flag and
 * continuation, and the new completion. It then runs invokeSuspend on the copy at once and returns
 * Unit. The body reports one fixed error and then passes the flag and continuation to
 * TransactionSession.resumeOnce.
 */
package app.transaction;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.PinpadStatus;

import java.util.concurrent.atomic.AtomicBoolean;

/** Coroutine body that reports a refused refund and finishes the pending continuation. */
public final class ReportRefundNotAllowed extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The finished flag and continuation are handed on unchanged to every copy made by create.
     */
    public final ConnectorCallback callback;
    public final kotlinx.coroutines.CancellableContinuation $continuation;
    public final AtomicBoolean $finished;

    public ReportRefundNotAllowed(ConnectorCallback connectorCallback, AtomicBoolean atomicBoolean, kotlinx.coroutines.CancellableContinuation cancellableContinuation, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callback = connectorCallback;
        this.$finished = atomicBoolean;
        this.$continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReportRefundNotAllowed reportRefundNotAllowed = (ReportRefundNotAllowed) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        reportRefundNotAllowed.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ReportRefundNotAllowed(this.callback, this.$finished, this.$continuation, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // Uses the same INVALID_TRANSACTION status as the cancellation report, so only the message
        // tells the two apart. The concatenation yields one sentence saying the transaction's
        // refund cannot be performed, and it is sent with a null error code before resumeOnce.
        this.callback.onError(PinpadStatus.INVALID_TRANSACTION, kotlin.collections.CollectionsKt.listOf("Não é possível realizar o ".concat("estorno da transação.")), null);
        TransactionSession.resumeOnce(this.$finished, this.$continuation);
        return kotlin.Unit.INSTANCE;
    }
}
