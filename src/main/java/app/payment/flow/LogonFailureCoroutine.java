/*
 * Reports a failed logon to the outer callback on the main thread, then completes the suspended
 * session start once. PaymentResultHandler launches it for an ApiFailure result. It clears the
 * stored initialized flag, builds the message list from the failure, reports LOGON_NOT_PERFORMED
 * with the failure code, and then calls PaymentSession.completeOnce with the shared flag and
 * continuation.
 */
package app.payment.flow;

import android.content.Context;
import android.content.SharedPreferences;

import app.emv.PinpadStatus;
import app.result.ApiFailure;
import app.result.ApiResult;

import com.dormenix.payossdk.internal.model.api.PayOsSdkApiError;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LogonFailureCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final ConnectorCallback callback;
    public final ApiResult authResult;
    public final AtomicBoolean finished;
    public final kotlinx.coroutines.CancellableContinuationImpl completion;

    public LogonFailureCoroutine(Context context, ConnectorCallback connectorCallback, ApiResult apiResult, AtomicBoolean atomicBoolean, kotlinx.coroutines.CancellableContinuationImpl cancellableContinuation, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.callback = connectorCallback;
        this.authResult = apiResult;
        this.finished = atomicBoolean;
        this.completion = cancellableContinuation;
    }

    /**
     * Usual suspend-lambda entry: it creates a fresh copy bound to the given continuation and runs
     * its body at once, returning Unit regardless of what the body yields.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        LogonFailureCoroutine coroutine = (LogonFailureCoroutine) create(scope, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * Copies every captured field into a new instance bound to the supplied continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LogonFailureCoroutine(this.context, this.callback, this.authResult, this.finished, this.completion, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("payos_sdk_initialization", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("initialized", false);
        edit.commit();
        PinpadStatus pinpadStatus = PinpadStatus.LOGON_NOT_PERFORMED;
        // authResult must be an ApiFailure; any other result fails here with ClassCastException.
        PayOsSdkApiError payOsSdkApiError = ((ApiFailure) this.authResult).apiError;
        List list;
        // Two messages are reported when the API error carries a message. For example, failure
        // message "Timeout" with API message "Bad key" gives [Timeout, Bad key], while a missing
        // error or a null message gives just [Timeout].
        if ((payOsSdkApiError != null ? payOsSdkApiError.getMessage() : null) != null) {
            String[] strArr = new String[2];
            ApiFailure failure = (ApiFailure) this.authResult;
            strArr[0] = failure.message;
            strArr[1] = failure.apiError.getMessage();
            list = kotlin.collections.CollectionsKt.listOf(strArr);
        } else {
            list = CollectionsKt.listOf(((ApiFailure) this.authResult).message);
        }
        ApiFailure apiFailure = (ApiFailure) this.authResult;
        this.callback.onError(pinpadStatus, list, new Integer(apiFailure.code));
        // Completion comes after the error, so the caller resumes only once the callback has been
        // told.
        PaymentSession.completeOnce(this.finished, this.completion);
        return kotlin.Unit.INSTANCE;
    }
}
