package app.payment5;

import continuation.ContinuationToken;

import coroutines.TaskScope;

import functions.TwoArgFunction;

import lambdas.SuspendBlock;

import runtime.UnitResult;

import suspension.SuspendMarker;

import util.Results;

/**
 * Reports a failed re-activation to the host as REACTIVATE_FAILED, using the exception's message
 * as the text.
 */
public final class ReactivateFailureCoroutine extends SuspendBlock implements TwoArgFunction {

    public final PosPlugin owner;
    public final Exception error;

    public ReactivateFailureCoroutine(PosPlugin plugin, Exception e, ContinuationToken continuation) {
        super(2, continuation);
        this.owner = plugin;
        this.error = e;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        TaskScope taskScope = (TaskScope) scope;
        ReactivateFailureCoroutine coroutine = (ReactivateFailureCoroutine) create((ContinuationToken) continuation, taskScope);
        UnitResult unit = UnitResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ContinuationToken create(ContinuationToken continuation, Object scope) {
        return new ReactivateFailureCoroutine(this.owner, this.error, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        Results.throwOnFailure(result);
        String method = PosPlugin.currentMethod;
        // error must be non-null. A null message falls back to a fixed generic text so the host
        // always receives some text.
        String message = this.error.getMessage();
        if (message == null) {
            message = "Erro ao buscar dados";
        }
        PosPlugin.sendMessage(method, "REACTIVATE_FAILED", message, false);
        return UnitResult.INSTANCE;
    }
}
