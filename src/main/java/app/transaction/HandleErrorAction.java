/*
 * Runs as a Kotlin coroutine lambda. invoke builds a new instance through create from the captured
 * values and the new completion, runs invokeSuspend on it at once and returns Unit. Each call
 * therefore gets its own copy, while the flag, continuation and callback objects stay shared. The
 * body runs in a fixed order: the optional preference write, then onError, then
 * TransactionSession.resumeOnce.
 */
package app.transaction;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.PinpadStatus;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Coroutine body that reports an error, resets the initialization flag after a missing logon and finishes the pending continuation. */
public final class HandleErrorAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Read only when the status is LOGON_NOT_PERFORMED.
     */
    public final Context $context;
    public final kotlinx.coroutines.CancellableContinuation $continuation;
    /**
     * Boxed, so a null error code is passed to onError unchanged.
     */
    public final Integer $errorCode;
    public final AtomicBoolean $finished;
    public final List $messages;
    public final ConnectorCallback callback;
    public final PinpadStatus status;

    /**
     * The parameter order differs from the field order, and create relies on this exact order when it
     * copies.
     */
    public HandleErrorAction(PinpadStatus pinpadStatus, kotlin.coroutines.Continuation completion, Context context, ConnectorCallback connectorCallback, kotlinx.coroutines.CancellableContinuation cancellableContinuation, Integer num, List list, AtomicBoolean atomicBoolean) {
        super(2, completion);
        this.status = pinpadStatus;
        this.$context = context;
        this.callback = connectorCallback;
        this.$messages = list;
        this.$errorCode = num;
        this.$finished = atomicBoolean;
        this.$continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HandleErrorAction handleErrorAction = (HandleErrorAction) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handleErrorAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new HandleErrorAction(this.status, completion, this.$context, this.callback, this.$continuation, this.$errorCode, this.$messages, this.$finished);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // Only this status touches storage. The flag is written to the application context's
        // preferences in private mode (0), and commit writes synchronously, so the stored false is
        // in place before onError runs.
        if (this.status == PinpadStatus.LOGON_NOT_PERFORMED) {
            Context context = this.$context;
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("payos_sdk_initialization", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
            editorEdit.putBoolean("initialized", false);
            editorEdit.commit();
        }
        // Passes the status, messages and errorCode exactly as captured; resumeOnce is called with
        // the shared flag and continuation only after the callback returns.
        this.callback.onError(this.status, this.$messages, this.$errorCode);
        TransactionSession.resumeOnce(this.$finished, this.$continuation);
        return kotlin.Unit.INSTANCE;
    }
}
