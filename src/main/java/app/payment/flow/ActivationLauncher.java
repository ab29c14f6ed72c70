/*
 * Starts the pinpad timeout report from a plain function call: invoke launches a
 * PinpadTimeoutHandler with the stored callback, busy flag and session, and returns Unit without
 * waiting for it.
 */
package app.payment.flow;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Launches a PinpadTimeoutHandler on the owner's ioScope with Dispatchers.Main as its context.
 */
public final class ActivationLauncher implements kotlin.jvm.functions.Function0 {
    public final PaymentSession owner;
    public final ConnectorCallback callback;
    public final AtomicBoolean busy;
    /**
     * Handed to the handler together with busy, so the handler can finish the session through
     * PaymentSession.completeOnce.
     */
    public final kotlinx.coroutines.CancellableContinuationImpl session;

    public ActivationLauncher(PaymentSession paymentSession, ConnectorCallback connectorCallback, AtomicBoolean atomicBoolean, kotlinx.coroutines.CancellableContinuationImpl session) {
        this.owner = paymentSession;
        this.callback = connectorCallback;
        this.busy = atomicBoolean;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.CoroutineScope scope = this.owner.ioScope;
        kotlinx.coroutines.CoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        kotlinx.coroutines.CancellableContinuationImpl session = this.session;
        ConnectorCallback connectorCallback = this.callback;
        AtomicBoolean busy = this.busy;
        // The Job from launch is not kept. Because the handler is dispatched on the main
        // dispatcher, invoke can return before onError is called.
        BuildersKt.launch(scope, mainDispatcher, CoroutineStart.DEFAULT, new PinpadTimeoutHandler(connectorCallback, busy, session, null));
        return kotlin.Unit.INSTANCE;
    }
}
