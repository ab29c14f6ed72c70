/*
 * Forwards one display message, made of a display state and a text, to the connector callback's
 * onMessage when launched. create copies the callback, state and text into a new instance for the
 * given continuation, and invoke builds it and runs its body straight away, returning Unit. No
 * completion flag or continuation is held, so this never resumes a waiting caller and may run any
 * number of times during a flow.
 */
package app.activation;


import app.emv.DisplayState;
import kotlin.ResultKt;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;


public final class MessageCallbackCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ConnectorCallback callback;
    /**
     * Display state handed to onMessage with the text.
     */
    public final DisplayState sender;
    /**
     * Message text passed through unchanged, and null is not checked.
     */
    public final String text;

    public MessageCallbackCoroutine(ConnectorCallback connectorCallback, DisplayState displayState, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = connectorCallback;
        this.sender = displayState;
        this.text = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ConnectorCallback connectorCallback = this.callback;
        DisplayState displayState = this.sender;
        String str = this.text;
        MessageCallbackCoroutine messageCallbackCoroutine = new MessageCallbackCoroutine(connectorCallback, displayState, str, continuation);
        return messageCallbackCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MessageCallbackCoroutine messageCallbackCoroutine = (MessageCallbackCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        messageCallbackCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result so the callback is not called after an error.
        ResultKt.throwOnFailure(obj);
        DisplayState displayState = this.sender;
        String str = this.text;
        this.callback.onMessage(displayState, str);
        return kotlin.Unit.INSTANCE;
    }
}
