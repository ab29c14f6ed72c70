/*
 * Reports a configuration failure to a ConnectorCallback and then finishes the shared session.
 * When run, it sends INTERNAL_ERROR with the stored message list, or with a single fallback text
 * about unidentified configuration when that list is null. Afterwards it calls
 * PaymentSession.completeOnce with the shared busy flag and session. Copies made by create keep
 * the same references, so every copy reports to the same callback and completes the same session.
 */
package app.payment.flow;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.PinpadStatus;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Never suspends: invoke runs the whole report on a fresh copy before it returns.
 */
public final class ConfigErrorReporter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ConnectorCallback callback;
    public final List configs;
    public final AtomicBoolean busy;
    public final kotlinx.coroutines.CancellableContinuationImpl session;

    public ConfigErrorReporter(ConnectorCallback connectorCallback, List list, AtomicBoolean atomicBoolean, kotlinx.coroutines.CancellableContinuationImpl session, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = connectorCallback;
        this.configs = list;
        this.busy = atomicBoolean;
        this.session = session;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        // create builds the copy for the completion, and invokeSuspend runs on it synchronously. The scope argument
        // is not used by the copy.
        ConfigErrorReporter reporter = (ConfigErrorReporter) create(coroutineScope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        AtomicBoolean busy = this.busy;
        kotlinx.coroutines.CancellableContinuationImpl session = this.session;
        return new ConfigErrorReporter(this.callback, this.configs, busy, session, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed incoming result is rethrown here, before anything is reported or completed.
        kotlin.ResultKt.throwOnFailure(result);
        ConnectorCallback connectorCallback = this.callback;
        PinpadStatus status = PinpadStatus.INTERNAL_ERROR;
        List list = this.configs;
        // Only null is replaced. An empty list is passed to onError as it is.
        if (list == null) {
            list = kotlin.collections.CollectionsKt.listOf("Não foi possível identificar configurações da PayOsSdk.");
        }
        connectorCallback.onError(status, list, null);
        // Runs after onError, so the error is delivered before the session is completed.
        PaymentSession.completeOnce(this.busy, this.session);
        return kotlin.Unit.INSTANCE;
    }
}
