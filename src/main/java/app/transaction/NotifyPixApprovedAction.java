/*
 * Runs as a Kotlin coroutine lambda. invoke creates a fresh instance through create with the new
 * completion, runs invokeSuspend on it immediately and returns Unit. The body sends one
 * SUCCESS_MESSAGE text to the callback and then calls onApproved with the stored transaction; it
 * does this for any captured status, since nothing branches on it.
 */
package app.transaction;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.DisplayState;

/** Coroutine body that reports a finished Pix transaction and passes it on as approved. */
public final class NotifyPixApprovedAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Captured values, copied into each new instance by create.
     */
    public final ConnectorCallback callback;
    public final PayOsSdkTransactionStatus status;
    public final PayOsSdkTransactionStore store;

    public NotifyPixApprovedAction(ConnectorCallback connectorCallback, PayOsSdkTransactionStatus payOsSdkTransactionStatus, PayOsSdkTransactionStore payOsSdkTransactionStore, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callback = connectorCallback;
        this.status = payOsSdkTransactionStatus;
        this.store = payOsSdkTransactionStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotifyPixApprovedAction notifyPixApprovedAction = (NotifyPixApprovedAction) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        notifyPixApprovedAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new NotifyPixApprovedAction(this.callback, this.status, this.store, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        DisplayState displayState = DisplayState.SUCCESS_MESSAGE;
        // The text is the fixed prefix, which already ends in a space, followed directly by
        // status.getDisplayName(). A null status would throw NullPointerException here, before
        // either callback call.
        StringBuilder sb = new StringBuilder("Transação via Pix finalizada com o status ");
        sb.append(this.status.getDisplayName());
        ConnectorCallback connectorCallback = this.callback;
        connectorCallback.onMessage(displayState, sb.toString());
        // Called after onMessage, so the callback receives the status text before the approval.
        connectorCallback.onApproved(this.store);
        return kotlin.Unit.INSTANCE;
    }
}
