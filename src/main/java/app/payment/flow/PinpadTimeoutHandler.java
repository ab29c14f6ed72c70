/*
 * Reports that terminal activation failed because pinpad information timed out, then finishes the
 * shared session. invokeSuspend sends LOGON_NOT_PERFORMED with two fixed messages and null to the
 * callback. It then calls PaymentSession.completeOnce with the busy flag and session.
 * ActivationLauncher launches it on the main dispatcher.
 */
package app.payment.flow;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.PinpadStatus;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds three shared references that create copies unchanged into every new instance.
 */
public final class PinpadTimeoutHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ConnectorCallback callback;
    public final AtomicBoolean busy;
    public final kotlinx.coroutines.CancellableContinuationImpl session;

    public PinpadTimeoutHandler(ConnectorCallback connectorCallback, AtomicBoolean atomicBoolean, kotlinx.coroutines.CancellableContinuationImpl session, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = connectorCallback;
        this.busy = atomicBoolean;
        this.session = session;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        // create makes a copy for the completion, and invokeSuspend runs on it at once. invokeSuspend never suspends.
        PinpadTimeoutHandler handler = (PinpadTimeoutHandler) create(coroutineScope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        AtomicBoolean busy = this.busy;
        kotlinx.coroutines.CancellableContinuationImpl session = this.session;
        // value plays no part; only the completion differs between copies.
        return new PinpadTimeoutHandler(this.callback, busy, session, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed incoming result is rethrown here, before onError or completeOnce runs.
        kotlin.ResultKt.throwOnFailure(result);
        List messages = kotlin.collections.CollectionsKt.listOf(new String[]{"Problema ao ativar o terminal.", "Não foi possível obter informações do pinpad (timeout)."});
        this.callback.onError(PinpadStatus.LOGON_NOT_PERFORMED, messages, null);
        // Completes the session after the error report, in the same order as ConfigErrorReporter.
        PaymentSession.completeOnce(this.busy, this.session);
        return kotlin.Unit.INSTANCE;
    }
}
