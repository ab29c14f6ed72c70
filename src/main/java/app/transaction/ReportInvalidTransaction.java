/*
 * invoke builds a new instance through create, passing the callback, the shared AtomicBoolean, the
 * CancellableContinuation and the new completion. It then runs invokeSuspend on that copy at once
 * and returns Unit. The body sends one fixed error and then gives the flag and continuation to
 * TransactionSession.resumeOnce.
 */
package app.transaction;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.PinpadStatus;

import java.util.concurrent.atomic.AtomicBoolean;

/** Coroutine body that reports a transaction whose status forbids cancellation and finishes the pending continuation. */
public final class ReportInvalidTransaction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The finished flag and continuation are handed on unchanged to every copy made by create.
     */
    public final ConnectorCallback callback;
    public final kotlinx.coroutines.CancellableContinuation $continuation;
    public final AtomicBoolean $finished;

    public ReportInvalidTransaction(ConnectorCallback connectorCallback, AtomicBoolean atomicBoolean, kotlinx.coroutines.CancellableContinuation cancellableContinuation, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callback = connectorCallback;
        this.$finished = atomicBoolean;
        this.$continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReportInvalidTransaction reportInvalidTransaction = (ReportInvalidTransaction) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        reportInvalidTransaction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ReportInvalidTransaction(this.callback, this.$finished, this.$continuation, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // Reports INVALID_TRANSACTION with a one-item message saying the current status does not
        // allow cancellation or refund, and a null error code. onError runs before resumeOnce, so
        // the error is delivered before the continuation is handed on.
        this.callback.onError(PinpadStatus.INVALID_TRANSACTION, kotlin.collections.CollectionsKt.listOf(new String[]{"O status atual da transação não permite cancelamento/estorno."}), null);
        TransactionSession.resumeOnce(this.$finished, this.$continuation);
        return kotlin.Unit.INSTANCE;
    }
}
