/*
 * invoke creates a new instance through create with the same callback, display state and text plus
 * the new completion, runs invokeSuspend on it at once and returns Unit. The receiver argument
 * given to create is ignored. The body makes a single onMessage call and has no suspension point.
 */
package app.transaction;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.DisplayState;

/** Coroutine body that forwards a message to the connector callback. */
public final class SendMessageAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Captured values, copied into each new instance by create.
     */
    public final ConnectorCallback callback;
    public final DisplayState message;
    public final String text;

    public SendMessageAction(ConnectorCallback connectorCallback, DisplayState displayState, String str, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callback = connectorCallback;
        this.message = displayState;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendMessageAction sendMessageAction = (SendMessageAction) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        sendMessageAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new SendMessageAction(this.callback, this.message, this.text, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // The display state and text go to onMessage exactly as captured, with no formatting or
        // check here.
        this.callback.onMessage(this.message, this.text);
        return kotlin.Unit.INSTANCE;
    }
}
