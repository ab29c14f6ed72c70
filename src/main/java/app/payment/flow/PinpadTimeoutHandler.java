package app.payment.flow;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.PinpadStatus;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reports a pinpad timeout as LOGON_NOT_PERFORMED with two messages, then calls
 * PaymentSession.finish with the same busy flag and session.
 */
public final class PinpadTimeoutHandler extends Q4.g_2 implements Y4.p_2 {
    public final ConnectorCallback callback;
    public final AtomicBoolean busy;
    public final h5.h_2 session;

    public PinpadTimeoutHandler(ConnectorCallback connectorCallback, AtomicBoolean atomicBoolean, h5.h_2 session, O4.d_2 continuation) {
        this.callback = connectorCallback;
        this.busy = atomicBoolean;
        this.session = session;
        super(2, continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        h5.u_2 coroutineScope = (h5.u_2) scope;
        // j makes a copy for the completion, and m runs on it at once. m never suspends.
        PinpadTimeoutHandler handler = (PinpadTimeoutHandler) j((O4.d_2) completion, coroutineScope);
        J4.m_2 unit = J4.m_2.a;
        handler.m(unit);
        return unit;
    }

    @Override
    public final O4.d_2 j(O4.d_2 continuation, Object value) {
        AtomicBoolean busy = this.busy;
        h5.h_2 session = this.session;
        return new PinpadTimeoutHandler(this.callback, busy, session, continuation);
    }

    @Override
    public final Object m(Object result) {
        P4.a_2 suspended = P4.a_2.COROUTINE_SUSPENDED;
        j1.a_2.W(result);
        List messages = K4.m_2.V(new String[]{"Problema ao ativar o terminal.", "Não foi possível obter informações do pinpad (timeout)."});
        this.callback.onError(PinpadStatus.LOGON_NOT_PERFORMED, messages, null);
        // Same order as ConfigErrorReporter: the error is reported first, then the session is
        // finished.
        PaymentSession.finish(this.busy, this.session);
        return J4.m_2.a;
    }
}
