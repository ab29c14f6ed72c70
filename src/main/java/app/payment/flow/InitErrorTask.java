/*
 * Coroutine body for an initialization error that already carries its status, messages and code.
 * It stores false under the initialized key and forwards those three values to the connector's
 * onError. It then completes the shared continuation through PaymentSession.completeOnce with the
 * guard shared by the other result tasks. Unlike InitFailedTask, it builds no messages of its own
 * and passes on whatever it was given.
 */
package app.payment.flow;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.PinpadStatus;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class InitErrorTask extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Context context;
    public final ConnectorCallback callback;
    public final PinpadStatus status;
    public final List<String> errors;
    public final Integer code;
    public final AtomicBoolean callbackGuard;
    public final kotlinx.coroutines.CancellableContinuationImpl resultChannel;

    public InitErrorTask(PinpadStatus status, Continuation<Object> continuationRef,
                  Context context, ConnectorCallback callback, kotlinx.coroutines.CancellableContinuationImpl resultChannel,
                  Integer code, List<String> errors, AtomicBoolean callbackGuard) {
        // The 2 is the Function2 arity of (scope, continuation).
        super(2, continuationRef);
        this.context = context;
        this.callback = callback;
        this.status = status;
        this.errors = errors;
        this.code = code;
        this.callbackGuard = callbackGuard;
        this.resultChannel = resultChannel;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuationRef) {
        return ((InitErrorTask) (Continuation) create(coroutineScope, continuationRef)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuationRef) {
        // The constructor takes status and the continuation reference first and errors before the
        // guard, so arguments must follow that order rather than the field order.
        return new InitErrorTask(status, (Continuation<Object>) continuationRef,
                context, callback, resultChannel, code, errors, callbackGuard);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Remember that the SDK is not initialized
        SharedPreferences preferences = this.context.getApplicationContext()
                .getSharedPreferences("payos_sdk_initialization", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("initialized", false);
        // commit is synchronous, so the false flag is stored before the callback runs.
        editor.commit();
        // status, errors and code are passed as given. A null Integer code or a null list reaches
        // the callback unchanged.
        this.callback.onError(this.status, this.errors, this.code);
        PaymentSession.completeOnce(this.callbackGuard, this.resultChannel);
        return Unit.INSTANCE;
    }
}
