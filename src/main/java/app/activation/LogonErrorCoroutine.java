/*
 * Reports a failed logon to the connector callback and wakes the suspended caller at most once.
 * When the status is LOGON_NOT_PERFORMED it first writes false to the stored initialization flag,
 * and then it always calls onError with the status, error list and code. create copies every field
 * into a new instance for the given continuation, and invoke builds that instance and runs it at
 * once. The completed flag is shared with other completion coroutines, so only the first of them
 * to set it resumes the caller.
 */
package app.activation;


import app.emv.PinpadStatus;
import kotlin.ResultKt;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;


import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LogonErrorCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Shared completion flag; compareAndSet lets only one completion resume the continuation.
     */
    public final AtomicBoolean completed;
    public final ConnectorCallback callback;
    /**
     * Error code passed to onError as is, and it may be null.
     */
    public final Integer code;
    public final Context context;
    public final kotlinx.coroutines.CancellableContinuation continuation;
    public final List errors;
    /**
     * Status that decides whether the initialization flag is reset, and that onError receives.
     */
    public final PinpadStatus logonStatus;

    /**
     * The parameter order differs from the field order: the channel comes before code and errors.
     * create must pass its copies in this same order, or values land in the wrong fields.
     */
    public LogonErrorCoroutine(PinpadStatus pinpadStatus, kotlin.coroutines.Continuation continuation, Context context, ConnectorCallback connectorCallback, kotlinx.coroutines.CancellableContinuation channel, Integer num, List list, AtomicBoolean atomicBoolean) {
        super(2, continuation);
        this.logonStatus = pinpadStatus;
        this.context = context;
        this.callback = connectorCallback;
        this.errors = list;
        this.code = num;
        this.completed = atomicBoolean;
        this.continuation = channel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PinpadStatus pinpadStatus = this.logonStatus;
        Context context = this.context;
        ConnectorCallback connectorCallback = this.callback;
        List list = this.errors;
        Integer num = this.code;
        AtomicBoolean atomicBoolean = this.completed;
        kotlinx.coroutines.CancellableContinuation channel = this.continuation;
        // The arguments follow the constructor's parameter order, so channel comes before num and
        // list.
        LogonErrorCoroutine logonErrorCoroutine = new LogonErrorCoroutine(pinpadStatus, continuation, context, connectorCallback, channel, num, list, atomicBoolean);
        return logonErrorCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LogonErrorCoroutine logonErrorCoroutine = (LogonErrorCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        logonErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before any preference write or callback.
        ResultKt.throwOnFailure(obj);
        PinpadStatus notPerformed = PinpadStatus.LOGON_NOT_PERFORMED;
        PinpadStatus status = this.logonStatus;
        // Without a logon the stored initialization flag is reset.
        if (status == notPerformed) {
            Context context = this.context;
            // Context is used only on this branch, so a null context throws here only when no
            // logon was performed.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            Context applicationContext = context.getApplicationContext();
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("payos_sdk_initialization", 0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("initialized", false);
            // commit writes synchronously, so the reset flag is stored before onError runs.
            edit.commit();
        }
        List list = this.errors;
        Integer num = this.code;
        // onError runs for every status, and it runs before the flag check, so the callback hears
        // of the error even if another completion already won.
        this.callback.onError(status, list, num);
        boolean compareAndSet = this.completed.compareAndSet(false, true);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (compareAndSet) {
            kotlinx.coroutines.CancellableContinuation channel = this.continuation;
            // A cancelled or already resumed continuation reports inactive and is left alone.
            if (channel.isActive()) {
                channel.resumeWith(unit);
            }
        }
        return unit;
    }
}
