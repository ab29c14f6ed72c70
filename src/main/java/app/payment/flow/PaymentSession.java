/*
 * Starts a payment session by activating a key and suspending the calling coroutine until the
 * activation flow reports back. startSession wraps its continuation in a cancellable one and hands
 * it, with a fresh AtomicBoolean, to a kind-0 PaymentResultHandler. Later paths that finish the
 * flow resume it at most once, through completeOnce or the same compareAndSet check. The scope and
 * repositories are held here for the handlers and coroutines that receive this session.
 */
package app.payment.flow;

import android.content.Context;
import android.content.SharedPreferences;

import app.activation.Dependencies;
import app.emv.DspHolder;
import app.flow.PayOsActivator;
import app.flow.TerminalManager;
import app.payment2.PaymentImplementation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

import com.calmeza.dm_sdk.external.PaymentConnectorFactory;
import com.calmeza.dm_sdk.external.interfaces.PaymentConnector;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PaymentSession {
    public final CoroutineScope ioScope;
    public final PayOsActivator authRepository;
    public final TerminalManager terminalRepository;
    public final Dependencies paymentScope;
    public final PaymentConnector connector;
    public final PaymentImplementation paymentApi;

    public PaymentSession(CoroutineScope ioScope, PayOsActivator authRepository, TerminalManager terminalManager, Dependencies payOsSdkCoroutineScope) {
        this.ioScope = ioScope;
        this.authRepository = authRepository;
        this.terminalRepository = terminalManager;
        this.paymentScope = payOsSdkCoroutineScope;
        // The payment implementation and connector are fetched once, at construction, from their
        // global holders.
        PaymentImplementation payment = DspHolder.getDsp();
        this.paymentApi = payment;
        PaymentConnector paymentConnector = PaymentConnectorFactory.INSTANCE.getPaymentConnector();
        this.connector = paymentConnector;
    }

    public final Object startSession(Context context, String str, ConnectorCallback connectorCallback, Continuation<? super Unit> continuation) {
        // Keys shorter than 8 characters reset the initialization flag without contacting the auth repository.
        if (StringsKt.trim((CharSequence) str).toString().length() < 8) {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("payos_sdk_initialization", 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("initialized", false);
            edit.commit();
            // ActivationCoroutine reports to the callback on the main thread; its suspended marker
            // is passed up, and otherwise Unit is returned.
            Object switched = BuildersKt.withContext(Dispatchers.getMain(), new ActivationCoroutine(connectorCallback, null, 0), continuation);
            return switched == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? switched : Unit.INSTANCE;
        }
        // Resume mode 1 makes the continuation cancellable; initCancellability runs before it is
        // handed out, so cancellation of the caller is tracked.
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.authRepository.activate(str, new PaymentResultHandler(this, context, connectorCallback, atomicBoolean, cancellableContinuation, 0));
        // getResult yields COROUTINE_SUSPENDED until a handler resumes the continuation; if that
        // already happened synchronously inside activate, Unit is returned directly.
        Object result = cancellableContinuation.getResult();
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    // Resumes the continuation only for the first caller while it is still active.
    public static final void completeOnce(AtomicBoolean atomicBoolean, CancellableContinuationImpl cancellableContinuation) {
        // isActive also keeps a caller that was cancelled from being resumed.
        if (atomicBoolean.compareAndSet(false, true) && cancellableContinuation.isActive()) {
            cancellableContinuation.resumeWith(Unit.INSTANCE);
        }
    }
}
