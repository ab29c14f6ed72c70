package app.payment.flow;

import android.content.Context;
import android.content.SharedPreferences;

import app.activation.Dependencies;
import app.emv.DspHolder;
import app.flow.PayOsActivator;
import app.flow.TerminalManager;
import app.payment2.PaymentImplementation;
import app.session.SessionContinuation;

import com.calmeza.dm_sdk.external.PaymentConnectorFactory;
import com.calmeza.dm_sdk.external.interfaces.PaymentConnector;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import coroutines.D;
import coroutines.w_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The payment API and the connector are fetched once, at construction, from DspHolder and
 * PaymentConnectorFactory.
 */
public final class PaymentSession {
    public final h5.u_2 ioScope;
    public final PayOsActivator authRepository;
    public final TerminalManager terminalRepository;
    public final Dependencies paymentScope;
    public final PaymentConnector connector;
    public final PaymentImplementation paymentApi;

    public PaymentSession(h5.u_2 ioScope, PayOsActivator authRepository, TerminalManager terminalManager, Dependencies payOsSdkCoroutineScope) {
        this.ioScope = ioScope;
        this.authRepository = authRepository;
        this.terminalRepository = terminalManager;
        this.paymentScope = payOsSdkCoroutineScope;
        PaymentImplementation payment = DspHolder.getDsp();
        this.paymentApi = payment;
        PaymentConnector paymentConnector = PaymentConnectorFactory.INSTANCE.getPaymentConnector();
        this.connector = paymentConnector;
    }

    public final Object startSession(Context context, String str, ConnectorCallback connectorCallback, SessionContinuation continuation) {
        // Keys shorter than 8 characters reset the initialization flag without contacting the auth repository.
        if (f5.e_2.l0(str).toString().length() < 8) {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("payos_sdk_initialization", 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("initialized", false);
            edit.commit();
            o5.e_2 defaultDispatcher = D.a;
            // The short-key path returns either the suspension marker or Unit, never an error.
            Object switched = w_2.t(m5.n_2.a, new ActivationCoroutine(connectorCallback, null, 0), continuation);
            return switched == P4.a_2.COROUTINE_SUSPENDED ? switched : J4.m_2.a;
        }
        // A single AtomicBoolean is shared by every completion path of this activation, so success
        // and failure callbacks cannot both resume the caller.
        h5.h_2 cancellableContinuation = new h5.h_2(1, a.a_2.D(continuation));
        cancellableContinuation.v();
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.authRepository.activate(str, new PaymentResultHandler(this, context, connectorCallback, atomicBoolean, cancellableContinuation, 0));
        // Returns the suspension marker while activation is pending; otherwise returns Unit.
        Object result = cancellableContinuation.u();
        return result == P4.a_2.COROUTINE_SUSPENDED ? result : J4.m_2.a;
    }

    // Resumes the continuation only for the first caller while it is still active.
    public static final void completeOnce(AtomicBoolean atomicBoolean, h5.h_2 cancellableContinuation) {
        if (atomicBoolean.compareAndSet(false, true) && cancellableContinuation.z()) {
            cancellableContinuation.f(J4.m_2.a);
        }
    }
}
