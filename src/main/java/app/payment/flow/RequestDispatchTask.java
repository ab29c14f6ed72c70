/*
 * Coroutine body that passes one request step and its payload to the connector's onRequest. It
 * captures no guard or continuation, so sending a request never completes or resumes the waiting
 * flow. It only informs the callback, and each launch makes exactly one onRequest call.
 */
package app.payment.flow;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RequestDispatchTask extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
    public final ConnectorCallback callback;
    public final RequestFlowEnum flow;
    public final Object payload;

    public RequestDispatchTask(ConnectorCallback callback, RequestFlowEnum flow, Object payload,
                        Continuation<Object> continuationRef)
    {
        // Arity 2 matches Function2's (scope, continuation) arguments.
        super(2, continuationRef);
        this.callback = callback;
        this.flow     = flow;
        this.payload  = payload;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuationRef) {
        return ((RequestDispatchTask) (Continuation) create(coroutineScope, continuationRef)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuationRef) {
        // Each copy reuses the same callback, flow and payload, bound to the new continuation.
        return new RequestDispatchTask(callback, flow, payload, (Continuation<Object>) continuationRef);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here and onRequest is
        // skipped.
        ResultKt.throwOnFailure(obj);
        // flow and payload are passed unchanged. The payload is untyped, so the callback must know
        // what each flow carries.
        this.callback.onRequest(this.flow, this.payload);
        return Unit.INSTANCE;
    }
}
