/*
 * Each invoke builds a copy through create that carries the callback, flow and request plus the
 * new completion. It then runs invokeSuspend on the copy immediately and returns Unit; create
 * ignores its receiver argument. The body makes one onRequest call and never suspends.
 */
package app.transaction;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;

/** Coroutine body that forwards a request to the connector callback. */
public final class SendRequestAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Captured values, copied into each new instance by create.
     */
    public final ConnectorCallback callback;
    public final RequestFlowEnum flow;
    public final Object request;

    public SendRequestAction(ConnectorCallback connectorCallback, RequestFlowEnum requestFlowEnum, Object obj, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callback = connectorCallback;
        this.flow = requestFlowEnum;
        this.request = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendRequestAction sendRequestAction = (SendRequestAction) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        sendRequestAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new SendRequestAction(this.callback, this.flow, this.request, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // The flow value and the request object are passed on untouched; request is typed Object
        // and goes through without any cast or check.
        this.callback.onRequest(this.flow, this.request);
        return kotlin.Unit.INSTANCE;
    }
}
