package app.transaction;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.PinpadStatus;

import Z4.i_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Coroutine body that reports an error, resets the initialization flag after a missing logon and finishes the pending continuation. */
public final class HandleErrorAction extends Q4.g_2 implements Y4.p_2 {
    public final Context $context;
    public final h5.h_2 $continuation;
    public final Integer $errorCode;
    public final AtomicBoolean $finished;
    public final List $messages;
    public final ConnectorCallback callback;
    public final PinpadStatus status;

    /**
     * The parameter order differs from the field order, and j relies on this exact order when it
     * copies.
     */
    public HandleErrorAction(PinpadStatus pinpadStatus, O4.d_2 completion, Context context, ConnectorCallback connectorCallback, h5.h_2 cancellableContinuation, Integer num, List list, AtomicBoolean atomicBoolean) {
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
    public final Object g(Object obj, Object obj2) {
        // Builds a fresh instance bound to the completion, runs its body at once and returns unit.
        HandleErrorAction handleErrorAction = (HandleErrorAction) j((O4.d_2) obj2, (h5.u_2) obj);
        J4.m_2 unit = J4.m_2.a;
        handleErrorAction.m(unit);
        return unit;
    }

    @Override
    public final O4.d_2 j(O4.d_2 completion, Object obj) {
        return new HandleErrorAction(this.status, completion, this.$context, this.callback, this.$continuation, this.$errorCode, this.$messages, this.$finished);
    }

    @Override
    public final Object m(Object obj) {
        P4.a_2 coroutineSuspended = P4.a_2.COROUTINE_SUSPENDED;
        j1.a_2.W(obj);
        // Only LOGON_NOT_PERFORMED clears the "initialized" flag. Every other status leaves the
        // preferences untouched.
        if (this.status == PinpadStatus.LOGON_NOT_PERFORMED) {
            Context context = this.$context;
            i_2.e(context, "context");
            // The application context is used so the same preference file is reached from any
            // caller's context.
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("payos_sdk_initialization", 0);
            i_2.d(sharedPreferences, "getSharedPreferences(...)");
            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
            editorEdit.putBoolean("initialized", false);
            // commit writes synchronously, so the flag is stored before onError runs and before
            // the continuation is finished.
            editorEdit.commit();
        }
        // The error is forwarded with the given messages and error code, which may be null.
        this.callback.onError(this.status, this.$messages, this.$errorCode);
        TransactionSession.resumeOnce(this.$finished, this.$continuation);
        return J4.m_2.a;
    }
}
