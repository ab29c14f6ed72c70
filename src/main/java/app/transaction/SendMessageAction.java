package app.transaction;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.DisplayState;

/** Coroutine body that forwards a message to the connector callback. */
public final class SendMessageAction extends Q4.g_2 implements Y4.p_2 {
    /**
     * Captured values, copied into each new instance by j.
     */
    public final ConnectorCallback callback;
    public final DisplayState message;
    public final String text;

    public SendMessageAction(ConnectorCallback connectorCallback, DisplayState displayState, String str, O4.d_2 completion) {
        super(2, completion);
        this.callback = connectorCallback;
        this.message = displayState;
        this.text = str;
    }

    /**
     * Builds a fresh instance bound to the completion, runs its body at once and returns unit.
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        SendMessageAction sendMessageAction = (SendMessageAction) j((O4.d_2) obj2, (h5.u_2) obj);
        J4.m_2 unit = J4.m_2.a;
        sendMessageAction.m(unit);
        return unit;
    }

    /**
     * obj is ignored. Only the captured fields and the completion carry over.
     */
    @Override
    public final O4.d_2 j(O4.d_2 completion, Object obj) {
        return new SendMessageAction(this.callback, this.message, this.text, completion);
    }

    @Override
    public final Object m(Object obj) {
        P4.a_2 coroutineSuspended = P4.a_2.COROUTINE_SUSPENDED;
        j1.a_2.W(obj);
        // Sends onMessage exactly once, and the body never returns the suspended marker.
        this.callback.onMessage(this.message, this.text);
        return J4.m_2.a;
    }
}
