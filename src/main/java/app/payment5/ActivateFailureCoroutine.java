/*
 * Sends an ACTIVATE_FAILED message with the error's text for the method name held in
 * PosPlugin.currentMethod. It runs as a coroutine body: invoke makes a fresh instance through
 * create and calls invokeSuspend directly, and invokeSuspend has no suspension point and returns
 * Unit.
 */
package app.payment5;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class ActivateFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PosPlugin owner;
    public final Exception error;

    public ActivateFailureCoroutine(PosPlugin plugin, Exception e, Continuation continuation) {
        super(2, continuation);
        this.owner = plugin;
        this.error = e;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope taskScope = (CoroutineScope) scope;
        ActivateFailureCoroutine coroutine = (ActivateFailureCoroutine) create(taskScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each run gets its own instance bound to the given continuation and keeps the same plugin
        // and exception.
        return new ActivateFailureCoroutine(this.owner, this.error, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result holds a failure, it is rethrown here before anything is sent.
        ResultKt.throwOnFailure(result);
        String method = PosPlugin.currentMethod;
        String message = this.error.getMessage();
        // An exception without a message falls back to a fixed Portuguese text, so the caller
        // never gets a null message.
        if (message == null) {
            message = "Erro ao buscar dados";
        }
        PosPlugin.sendMessage(method, "ACTIVATE_FAILED", message, false);
        return Unit.INSTANCE;
    }
}
