/*
 * invoke makes a fresh instance via create from the callback, the shared finished flag, the
 * continuation and the new completion. It runs invokeSuspend on that instance immediately and
 * returns Unit. The body sends one fixed error to the callback and then hands the flag and
 * continuation to TransactionSession.resumeOnce.
 */
package app.transaction;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.PinpadStatus;

import java.util.concurrent.atomic.AtomicBoolean;

/** Coroutine body that reports a missing transaction and finishes the pending continuation. */
public final class ReportTransactionNotFound extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The finished flag and continuation are handed on unchanged to every copy made by create.
     */
    public final ConnectorCallback callback;
    public final kotlinx.coroutines.CancellableContinuation $continuation;
    public final AtomicBoolean $finished;

    public ReportTransactionNotFound(ConnectorCallback connectorCallback, AtomicBoolean atomicBoolean, kotlinx.coroutines.CancellableContinuation cancellableContinuation, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callback = connectorCallback;
        this.$finished = atomicBoolean;
        this.$continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReportTransactionNotFound reportTransactionNotFound = (ReportTransactionNotFound) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        reportTransactionNotFound.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ReportTransactionNotFound(this.callback, this.$finished, this.$continuation, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // Reports EMPTY_TRANSACTION with the single message that the transaction was not found,
        // and a null error code. The callback is told first, and only then are the flag and
        // continuation given to resumeOnce.
        this.callback.onError(PinpadStatus.EMPTY_TRANSACTION, kotlin.collections.CollectionsKt.listOf(new String[]{"Transação não encontrada."}), null);
        TransactionSession.resumeOnce(this.$finished, this.$continuation);
        return kotlin.Unit.INSTANCE;
    }
}
