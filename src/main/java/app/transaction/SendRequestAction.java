package app.transaction;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;

/** Coroutine body that forwards a request to the connector callback. */
public final class SendRequestAction extends Q4.g_2 implements Y4.p_2 {
    /**
     * Captured values, copied into each new instance by j.
     */
    public final ConnectorCallback callback;
    public final RequestFlowEnum flow;
    public final Object request;

    public SendRequestAction(ConnectorCallback connectorCallback, RequestFlowEnum requestFlowEnum, Object obj, O4.d_2 completion) {
        super(2, completion);
        this.callback = connectorCallback;
        this.flow = requestFlowEnum;
        this.request = obj;
    }

    /**
     * Builds a fresh instance bound to the completion, runs its body at once and returns unit.
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        SendRequestAction sendRequestAction = (SendRequestAction) j((O4.d_2) obj2, (h5.u_2) obj);
        J4.m_2 unit = J4.m_2.a;
        sendRequestAction.m(unit);
        return unit;
    }

    @Override
    public final O4.d_2 j(O4.d_2 completion, Object obj) {
        // obj is ignored. Only the captured fields and the completion carry over.
        return new SendRequestAction(this.callback, this.flow, this.request, completion);
    }

    @Override
    public final Object m(Object obj) {
        P4.a_2 coroutineSuspended = P4.a_2.COROUTINE_SUSPENDED;
        j1.a_2.W(obj);
        // Sends onRequest exactly once with the stored flow and request, and the body never
        // returns the suspended marker.
        this.callback.onRequest(this.flow, this.request);
        return J4.m_2.a;
    }
}
