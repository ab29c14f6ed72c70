/*
 * Passes one request to the connector callback's onRequest when launched, made of a flow value and
 * an untyped request object. create copies the callback, flow and request into a new instance for
 * the given continuation, and invoke builds that instance, runs it immediately and returns Unit.
 * No completion flag or continuation is kept, so this class never ends the activation or resumes a
 * waiter, and it can be launched repeatedly for separate requests.
 */
package app.activation;


import kotlin.ResultKt;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;


public final class RequestCallbackCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ConnectorCallback callback;
    public final RequestFlowEnum flow;
    /**
     * Request payload given to onRequest as is; its type depends on the flow value.
     */
    public final Object request;

    public RequestCallbackCoroutine(ConnectorCallback connectorCallback, RequestFlowEnum requestFlowEnum, Object obj, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = connectorCallback;
        this.flow = requestFlowEnum;
        this.request = obj;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ConnectorCallback connectorCallback = this.callback;
        RequestFlowEnum requestFlowEnum = this.flow;
        Object obj2 = this.request;
        RequestCallbackCoroutine requestCallbackCoroutine = new RequestCallbackCoroutine(connectorCallback, requestFlowEnum, obj2, continuation);
        return requestCallbackCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RequestCallbackCoroutine requestCallbackCoroutine = (RequestCallbackCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        requestCallbackCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure result is rethrown before onRequest is reached.
        ResultKt.throwOnFailure(obj);
        RequestFlowEnum requestFlowEnum = this.flow;
        Object obj2 = this.request;
        this.callback.onRequest(requestFlowEnum, obj2);
        return kotlin.Unit.INSTANCE;
    }
}
