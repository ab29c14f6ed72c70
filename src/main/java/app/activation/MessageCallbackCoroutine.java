package app.activation;

import Y4.p_2;

import app.emv.DisplayState;
import app.util.ToStringHelper;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import coroutines.u_2;

/**
 * Forwards one display message to the callback. Unlike the approval and error coroutines, it never
 * touches a completion flag, so it never resumes the waiting caller.
 */
public final class MessageCallbackCoroutine extends Q4.g_2 implements p_2 {
    public final ConnectorCallback callback;
    public final DisplayState sender;
    public final String text;

    public MessageCallbackCoroutine(ConnectorCallback connectorCallback, DisplayState displayState, String str, O4.d_2 continuation) {
        super(2, continuation);
        this.callback = connectorCallback;
        this.sender = displayState;
        this.text = str;
    }

    @Override
    public final O4.d_2 j(O4.d_2 continuation, Object obj) {
        ConnectorCallback connectorCallback = this.callback;
        DisplayState displayState = this.sender;
        String str = this.text;
        MessageCallbackCoroutine messageCallbackCoroutine = new MessageCallbackCoroutine(connectorCallback, displayState, str, continuation);
        return messageCallbackCoroutine;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Creates a fresh instance for each call and runs it at once. The value returned is always
        // unit.
        MessageCallbackCoroutine messageCallbackCoroutine = (MessageCallbackCoroutine) j((O4.d_2) obj2, (u_2) obj);
        J4.m_2 unit = J4.m_2.a;
        messageCallbackCoroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
        ToStringHelper.throwOnFailure(obj);
        DisplayState displayState = this.sender;
        String str = this.text;
        // The text is passed on as it is. Null or empty text is not filtered here.
        this.callback.onMessage(displayState, str);
        return J4.m_2.a;
    }
}
