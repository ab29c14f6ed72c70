/*
 * Coroutine body for the success outcome of initialization. It marks the SDK as initialized in
 * private shared preferences, reports the result through the connector's onApproved, and then
 * finishes the waiting continuation via PaymentSession.completeOnce with the shared guard. The
 * steps run in that order, so the stored flag is already true when the callback runs. The body is
 * the same as InitApprovedAltTask.
 */
package app.payment.flow;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InitApprovedTask extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
    public final Context context;
    public final ConnectorCallback callback;
    public final Object result;
    public final AtomicBoolean guard;
    public final kotlinx.coroutines.CancellableContinuationImpl continuation;

    public InitApprovedTask(Context context, ConnectorCallback callback, Object result,
                     AtomicBoolean guard, kotlinx.coroutines.CancellableContinuationImpl continuation,
                     Continuation<Object> continuationRef)
    {
        // The 2 is the arity of the Function2 this lambda implements.
        super(2, continuationRef);
        this.context       = context;
        this.callback      = callback;
        this.result        = result;
        this.guard         = guard;
        this.continuation  = continuation;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuationRef) {
        return ((InitApprovedTask) (Continuation) create(coroutineScope, continuationRef)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuationRef) {
        // Each copy keeps the same callback, result, guard and continuation and takes only a new
        // continuation reference.
        return new InitApprovedTask(context, callback, result, guard, continuation, (Continuation<Object>) continuationRef);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Remember that the SDK initialization succeeded
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences("payos_sdk_initialization", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("initialized", true);
        // commit is synchronous, so the write finishes before the approval is reported.
        editor.commit();
        this.callback.onApproved(this.result);
        // Completing comes last, after the callback has been told about the approval.
        PaymentSession.completeOnce(this.guard, this.continuation);
        return Unit.INSTANCE;
    }
}
