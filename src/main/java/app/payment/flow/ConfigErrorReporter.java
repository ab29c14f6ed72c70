package app.payment.flow;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.PinpadStatus;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reports INTERNAL_ERROR with the given config messages, then hands busy and session to
 * PaymentSession.finish.
 */
public final class ConfigErrorReporter extends Q4.g_2 implements Y4.p_2 {
    public final ConnectorCallback callback;
    public final List configs;
    public final AtomicBoolean busy;
    public final h5.h_2 session;

    public ConfigErrorReporter(ConnectorCallback connectorCallback, List list, AtomicBoolean atomicBoolean, h5.h_2 session, O4.d_2 continuation) {
        this.callback = connectorCallback;
        this.configs = list;
        this.busy = atomicBoolean;
        this.session = session;
        super(2, continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        h5.u_2 coroutineScope = (h5.u_2) scope;
        // j builds the copy for the completion, and m runs on it synchronously. The scope argument
        // is not used by the copy.
        ConfigErrorReporter reporter = (ConfigErrorReporter) j((O4.d_2) completion, coroutineScope);
        J4.m_2 unit = J4.m_2.a;
        reporter.m(unit);
        return unit;
    }

    @Override
    public final O4.d_2 j(O4.d_2 continuation, Object value) {
        AtomicBoolean busy = this.busy;
        h5.h_2 session = this.session;
        return new ConfigErrorReporter(this.callback, this.configs, busy, session, continuation);
    }

    @Override
    public final Object m(Object result) {
        P4.a_2 suspended = P4.a_2.COROUTINE_SUSPENDED;
        j1.a_2.W(result);
        ConnectorCallback connectorCallback = this.callback;
        PinpadStatus status = PinpadStatus.INTERNAL_ERROR;
        List list = this.configs;
        // A null list is replaced by a list built from one default message, so onError never
        // receives null here.
        if (list == null) {
            list = a.a_2.G("Não foi possível identificar configurações da PayOsSdk.");
        }
        connectorCallback.onError(status, list, null);
        // finish runs after onError, so the callback sees the error before busy and session are
        // handed back.
        PaymentSession.finish(this.busy, this.session);
        return J4.m_2.a;
    }
}
