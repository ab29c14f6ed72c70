/*
 * Coroutine body that reports a fixed boolean success to a stored callback: kind 0 sends
 * ApiSuccess(true) and any other kind sends ApiSuccess(false). invoke and create both build a
 * fresh instance with the same callback bound to the given continuation. invoke then runs
 * invokeSuspend straight away, which rethrows a failed resume value and otherwise calls the
 * callback once.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.result.ApiSuccess;

public final class BooleanResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // selects which of the merged lambda bodies runs
    public final int kind;
    public final Function1 next;

    /**
     * The 2 passed to SuspendLambda is the arity, matching the (scope, continuation) pair that
     * invoke receives.
     */
    public BooleanResultContinuation(Function1 next, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.next = next;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                BooleanResultContinuation job = new BooleanResultContinuation(this.next, continuation, 0);
                job.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 0 is rebuilt as kind 1, so kinds 2 and up, and negatives,
                // collapse into the false branch.
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                BooleanResultContinuation job = new BooleanResultContinuation(this.next, continuation, 1);
                job.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new BooleanResultContinuation(this.next, continuation, 0);
            default:
                return new BooleanResultContinuation(this.next, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        Function1 function1 = this.next;
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows if obj is a failed Result, so the callback is skipped
                // when the coroutine resumes with an exception.
                kotlin.ResultKt.throwOnFailure(obj);
                function1.invoke(new ApiSuccess(Boolean.TRUE));
                return unit;
            }
            // Kind 1, or any nonzero kind, gives the callback ApiSuccess wrapping Boolean.FALSE,
            // never an ApiFailure.
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                function1.invoke(new ApiSuccess(Boolean.FALSE));
                return unit;
            }
        }
    }
}
