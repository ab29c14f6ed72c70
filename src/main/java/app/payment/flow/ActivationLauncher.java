package app.payment.flow;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import coroutines.D;
import coroutines.w_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Launches a PinpadTimeoutHandler on the owner's ioScope with m5.n_2.a as its context.
 */
public final class ActivationLauncher implements Y4.a_2 {
    public final PaymentSession owner;
    public final ConnectorCallback callback;
    public final AtomicBoolean busy;
    public final h5.h_2 session;

    public ActivationLauncher(PaymentSession paymentSession, ConnectorCallback connectorCallback, AtomicBoolean atomicBoolean, h5.h_2 session) {
        this.owner = paymentSession;
        this.callback = connectorCallback;
        this.busy = atomicBoolean;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        h5.u_2 scope = this.owner.ioScope;
        o5.e_2 defaultDispatcher = D.a;
        i5.d_2 mainDispatcher = m5.n_2.a;
        h5.h_2 session = this.session;
        ConnectorCallback connectorCallback = this.callback;
        AtomicBoolean busy = this.busy;
        // invoke returns unit right after launching. The callback hears of the timeout only when
        // the handler actually runs.
        w_2.l(scope, mainDispatcher, new PinpadTimeoutHandler(connectorCallback, busy, session, null), 2);
        return J4.m_2.a;
    }
}
