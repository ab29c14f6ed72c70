/*
 * Coroutine body that turns a failed terminal-enable response into an onError report. It stores
 * false under the initialized key and always reports the status LOGON_NOT_PERFORMED. The messages
 * and code are built from the ApiFailure, and the shared continuation is then completed through
 * PaymentSession.completeOnce with the shared guard. TerminalResultHandler launches it on the main
 * dispatcher only for failures other than equipment already enabled.
 */
package app.payment.flow;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormenix.payossdk.internal.model.api.PayOsSdkApiError;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.PinpadStatus;
import app.result.ApiFailure;
import app.result.ApiResult;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InitFailedTask extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
    public final Context context;
    public final ConnectorCallback callback;
    public final ApiResult terminalResult;
    public final AtomicBoolean guard;
    public final kotlinx.coroutines.CancellableContinuationImpl continuation;

    public InitFailedTask(Context context, ConnectorCallback callback, ApiResult terminalResult,
                   AtomicBoolean guard, kotlinx.coroutines.CancellableContinuationImpl continuation,
                   Continuation<Object> continuationRef)
    {
        // 2 matches the two arguments of Function2.
        super(2, continuationRef);
        this.context        = context;
        this.callback       = callback;
        this.terminalResult = terminalResult;
        this.guard          = guard;
        this.continuation   = continuation;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuationRef) {
        return ((InitFailedTask) create(coroutineScope, continuationRef)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuationRef) {
        return new InitFailedTask(context, callback, terminalResult, guard, continuation, (Continuation<Object>) continuationRef);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Remember that the SDK is not initialized
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences("payos_sdk_initialization", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("initialized", false);
        // commit is synchronous, so the flag is stored before the error is reported.
        editor.commit();
        // The status is fixed for every failure, whatever the API error code was.
        PinpadStatus errStatus = PinpadStatus.LOGON_NOT_PERFORMED;
        // The cast throws ClassCastException unless terminalResult is an ApiFailure. The handler
        // only builds this task on its failure branch.
        PayOsSdkApiError apiError = ((ApiFailure)terminalResult).apiError;
        // Include the API error message when the failure carries one
        List errorList = (apiError != null ? apiError.getMessage() : null) != null
                ?
               CollectionsKt.listOf(((ApiFailure)terminalResult).message,
                        ((ApiFailure)terminalResult).apiError.getMessage())
              : CollectionsKt.listOf(((ApiFailure)terminalResult).message);
        // The failure's code is forwarded unchanged and may be null.
        Integer errorCode = ((ApiFailure)terminalResult).code;
        this.callback.onError(errStatus, errorList, errorCode);
        // Completion comes after onError, so the caller resumes only once the error has been
        // delivered.
        PaymentSession.completeOnce(this.guard, this.continuation);
        return Unit.INSTANCE;
    }
}
