package app.activation;

import Y4.p_2;

import app.util.ToStringHelper;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;

import coroutines.u_2;

/**
 * Forwards a request for the given flow to the callback's onRequest. It sets no completion flag,
 * so it neither finishes the activation nor resumes the waiting caller.
 */
public final class RequestCallbackCoroutine extends Q4.g_2 implements p_2 {
    public final ConnectorCallback callback;
    public final RequestFlowEnum flow;
    public final Object request;

    public RequestCallbackCoroutine(ConnectorCallback connectorCallback, RequestFlowEnum requestFlowEnum, Object obj, O4.d_2 continuation) {
        super(2, continuation);
        this.callback = connectorCallback;
        this.flow = requestFlowEnum;
        this.request = obj;
    }

    @Override
    public final O4.d_2 j(O4.d_2 continuation, Object obj) {
        ConnectorCallback connectorCallback = this.callback;
        RequestFlowEnum requestFlowEnum = this.flow;
        Object obj2 = this.request;
        RequestCallbackCoroutine requestCallbackCoroutine = new RequestCallbackCoroutine(connectorCallback, requestFlowEnum, obj2, continuation);
        return requestCallbackCoroutine;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Creates a fresh instance for each call and runs it at once. The value returned is always
        // unit.
        RequestCallbackCoroutine requestCallbackCoroutine = (RequestCallbackCoroutine) j((O4.d_2) obj2, (u_2) obj);
        J4.m_2 unit = J4.m_2.a;
        requestCallbackCoroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
        ToStringHelper.throwOnFailure(obj);
        RequestFlowEnum requestFlowEnum = this.flow;
        Object obj2 = this.request;
        // The request object is passed on without any cast or type check.
        this.callback.onRequest(requestFlowEnum, obj2);
        return J4.m_2.a;
    }
}
