/*
 * Forwards a finished ApiResult unchanged to a ResultForwarder from inside a coroutine body that
 * never suspends. The label chooses between two bodies, but both call the collector with the same
 * input, so the label only decides which instance invoke and create build. invoke makes a fresh
 * instance bound to the given continuation, runs its body at once with Unit, and returns Unit.
 */
package app.flow;

import app.payment.flow.ResultForwarder;
import app.result.ApiResult;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class TerminalResultEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the two lambda bodies this instance runs.
    public final int label;
    public final ResultForwarder collector;
    public final ApiResult input;

    public TerminalResultEmitter(ResultForwarder collector, ApiResult input, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.collector = collector;
        this.input = input;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int label = this.label;
        kotlinx.coroutines.CoroutineScope typedScope = (kotlinx.coroutines.CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // Labels other than 0 become 1 in the new instance; because both bodies act the same, the
        // outcome does not change.
        switch (label) {
            case 0:
                {
                    TerminalResultEmitter emitter = new TerminalResultEmitter(collector, input, continuation, 0);
                    Unit unit = Unit.INSTANCE;
                    emitter.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    TerminalResultEmitter emitter = new TerminalResultEmitter(collector, input, continuation, 1);
                    Unit unit = Unit.INSTANCE;
                    emitter.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (label) {
            case 0:
                return new TerminalResultEmitter(collector, input, continuation, 0);
            default:
                return new TerminalResultEmitter(collector, input, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        ApiResult input = this.input;
        ResultForwarder collector = this.collector;
        switch (label) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // This rethrows only if a failed Result is passed in; the Unit supplied by
                    // invoke lets the body continue.
                    ResultKt.throwOnFailure(result);
                    // Nothing is cast or copied here, so the collector receives the same ApiResult
                    // object, success or failure, that this instance was built with.
                    collector.invoke(input);
                    return unit;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    collector.invoke(input);
                    return unit;
                }
        }
    }
}
