/*
 * Coroutine body that forwards one display state and its text to the connector's onMessage. It
 * holds no guard or continuation, so it never completes the flow. It can therefore be launched any
 * number of times while a payment runs, and each launch delivers exactly one message.
 */
package app.payment.flow;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.DisplayState;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MessageDispatchTask extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
    public final ConnectorCallback callback;
    public final DisplayState message;
    public final String text;

    public MessageDispatchTask(ConnectorCallback callback, DisplayState message, String text,
                        Continuation<Object> continuationRef)
    {
        // Arity 2 corresponds to Function2's scope and continuation arguments.
        super(2, continuationRef);
        this.callback = callback;
        this.message  = message;
        this.text     = text;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuationRef) {
        return ((MessageDispatchTask) (Continuation) create(coroutineScope, continuationRef)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuationRef) {
        // The copy shares this callback, message and text, and only the continuation differs.
        return new MessageDispatchTask(callback, message, text, (Continuation<Object>) continuationRef);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, so onMessage is then not called.
        ResultKt.throwOnFailure(obj);
        // message and text are passed as captured, with no null checks in this class.
        this.callback.onMessage(this.message, this.text);
        return Unit.INSTANCE;
    }
}
