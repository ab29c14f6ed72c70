/*
 * Coroutine body run when initialization succeeds. It stores true under the initialized key in a
 * private preferences file and reports the result to the connector's onApproved. It then completes
 * the shared continuation through PaymentSession.completeOnce, using the guard it shares with the
 * other result tasks. The flag is committed before the callback runs, so anything the callback
 * starts already sees the stored success.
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

public final class InitApprovedAltTask extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
    public final Context context;
    public final ConnectorCallback callback;
    public final Object result;
    public final AtomicBoolean guard;
    public final kotlinx.coroutines.CancellableContinuationImpl continuation;

    public InitApprovedAltTask(Context context, ConnectorCallback callback, Object result,
                        AtomicBoolean guard, kotlinx.coroutines.CancellableContinuationImpl continuation,
                        Continuation<Object> continuationRef)
    {
        // Arity 2 matches Function2's (scope, continuation) arguments.
        super(2, continuationRef);
        this.context       = context;
        this.callback      = callback;
        this.result        = result;
        this.guard         = guard;
        this.continuation  = continuation;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuationRef) {
        return ((InitApprovedAltTask) (Continuation) create(coroutineScope, continuationRef)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuationRef) {
        // The copy reuses this instance's captured values and binds only the new continuation.
        return new InitApprovedAltTask(context, callback, result, guard, continuation, (Continuation<Object>) continuationRef);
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
        // commit writes synchronously on the running thread, so the flag is stored before
        // onApproved is called.
        editor.commit();
        // result is passed through unchanged and uncast.
        this.callback.onApproved(this.result);
        // The guard passed here is the same instance given to the error and failure tasks of this
        // flow.
        PaymentSession.completeOnce(this.guard, this.continuation);
        return Unit.INSTANCE;
    }
}
