/*
 * Coroutine body that passes a stored ApiResult on to a stored callback. Kinds 0, 1, 2, 5 and 6
 * pass the same object through. Kinds 3 and 4 cast it to ApiFailure and pass a new ApiFailure with
 * the same message, code and apiError. invoke and create each make a new instance with the same
 * callback, result and kind bound to the given continuation. invoke then runs invokeSuspend
 * directly without suspending.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.result.ApiFailure;
import app.result.ApiResult;

public final class ResultRelayContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // selects which of the merged lambda bodies runs
    public final int kind;
    public final Function1 next;
    /**
     * Captured at construction and never changed. It must be an ApiFailure when kind is 3 or 4, or
     * invokeSuspend throws ClassCastException.
     */
    public final ApiResult result;

    /**
     * Superclass arity 2 matches the (scope, continuation) arguments of invoke, and the
     * continuation becomes this coroutine's completion.
     */
    public ResultRelayContinuation(Function1 next, ApiResult result, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.next = next;
        this.result = result;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case rebuilds with its own kind number. The default case maps every kind above 5,
        // and any negative kind, to 6.
        switch (this.kind) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                ResultRelayContinuation job = new ResultRelayContinuation(this.next, this.result, continuation, 0);
                job.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                ResultRelayContinuation job = new ResultRelayContinuation(this.next, this.result, continuation, 1);
                job.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                ResultRelayContinuation job = new ResultRelayContinuation(this.next, this.result, continuation, 2);
                job.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                ResultRelayContinuation job = new ResultRelayContinuation(this.next, this.result, continuation, 3);
                job.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                ResultRelayContinuation job = new ResultRelayContinuation(this.next, this.result, continuation, 4);
                job.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 5: {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                ResultRelayContinuation job = new ResultRelayContinuation(this.next, this.result, continuation, 5);
                job.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                ResultRelayContinuation job = new ResultRelayContinuation(this.next, this.result, continuation, 6);
                job.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Mirrors invoke: kinds 0 to 5 keep their number and anything else becomes 6, so for
        // example kind 9 turns into 6 after one copy.
        switch (this.kind) {
            case 0:
                return new ResultRelayContinuation(this.next, this.result, continuation, 0);
            case 1:
                return new ResultRelayContinuation(this.next, this.result, continuation, 1);
            case 2:
                return new ResultRelayContinuation(this.next, this.result, continuation, 2);
            case 3:
                return new ResultRelayContinuation(this.next, this.result, continuation, 3);
            case 4:
                return new ResultRelayContinuation(this.next, this.result, continuation, 4);
            case 5:
                return new ResultRelayContinuation(this.next, this.result, continuation, 5);
            default:
                return new ResultRelayContinuation(this.next, this.result, continuation, 6);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result and next are read once into locals, and every branch ends by calling next exactly
        // once and returning Unit.
        Unit unit = Unit.INSTANCE;
        ApiResult apiResult = this.result;
        Function1 function1 = this.next;
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows when obj is a failed Result, so the callback sees
                // nothing if the coroutine resumed with an exception.
                kotlin.ResultKt.throwOnFailure(obj);
                // The same ApiResult instance goes to the callback, success or failure, with no
                // copy or check.
                function1.invoke(apiResult);
                return unit;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                function1.invoke(apiResult);
                return unit;
            }
            case 2: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                function1.invoke(apiResult);
                return unit;
            }
            case 3: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // This cast requires the stored result to be an ApiFailure. A success here throws
                // ClassCastException before the callback runs.
                ApiFailure apiFailure = (ApiFailure) apiResult;
                // The callback gets a new ApiFailure built from message, code and apiError, so it
                // never holds the stored instance itself.
                function1.invoke(new ApiFailure(apiFailure.message, apiFailure.code, apiFailure.apiError));
                return unit;
            }
            case 4: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Kind 4 makes the same copy as kind 3 and has the same requirement that the
                // result be an ApiFailure.
                ApiFailure apiFailure = (ApiFailure) apiResult;
                function1.invoke(new ApiFailure(apiFailure.message, apiFailure.code, apiFailure.apiError));
                return unit;
            }
            case 5: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Kind 5 is a plain pass-through like kinds 0 to 2.
                function1.invoke(apiResult);
                return unit;
            }
            default: {
                // Reached for kind 6 and for any other kind outside 0 to 5, and it passes the
                // result through unchanged.
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                function1.invoke(apiResult);
                return unit;
            }
        }
    }
}
