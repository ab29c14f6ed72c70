/*
 * Receives the outcome of the terminal-enable request and chooses the next step of initialization.
 * On success it launches pinpadConnectJob on the session's ioScope. A failure whose API error code
 * is EQUIPMENT_ALREADY_ENABLED launches pinpadStartJob, and any other failure launches
 * InitFailedTask on the main dispatcher. In every case the same callback, payload, guard and
 * continuation are passed on, so whichever job finishes last completes the caller's wait.
 */
package app.payment.flow;

import android.content.Context;

import com.dormenix.payossdk.internal.model.api.PayOsSdkApiError;
import com.dormenix.payossdk.internal.model.api.PayOsSdkApiErrorCodes;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import kotlin.NoWhenBranchMatchedException;
import app.result.ApiFailure;
import app.result.ApiResult;
import app.result.ApiSuccess;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TerminalResultHandler implements Function1<ApiResult, Unit> {
    public final PaymentSession owner;
    public final Context context;
    public final ConnectorCallback callback;
    public final Object payload;
    public final AtomicBoolean guard;
    public final kotlinx.coroutines.CancellableContinuationImpl continuation;

    public TerminalResultHandler(PaymentSession owner, Context context, ConnectorCallback callback,
                          Object payload, AtomicBoolean guard, kotlinx.coroutines.CancellableContinuationImpl continuation)
    {
        this.owner        = owner;
        this.context      = context;
        this.callback     = callback;
        this.payload      = payload;
        this.guard        = guard;
        this.continuation = continuation;
    }

    @Override
    public final Unit invoke(ApiResult terminalResult) {
        // A null result throws before any job is launched.
        Intrinsics.checkNotNullParameter(terminalResult, "terminalResult");
        if (terminalResult instanceof ApiSuccess) {
            // EmptyCoroutineContext adds nothing to the launch, so the job runs with ioScope's own
            // context.
            kotlinx.coroutines.BuildersKt.launch(owner.ioScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> PinpadConnectJobKt.pinpadConnectJob(owner, context, callback, continuation, payload, guard, (kotlin.coroutines.Continuation) c));
        } else {
            // Only ApiSuccess and ApiFailure are handled; any other ApiResult subtype throws
            // NoWhenBranchMatchedException.
            if (!(terminalResult instanceof ApiFailure)) {
                throw new NoWhenBranchMatchedException();
            }

            PayOsSdkApiError apiError = ((ApiFailure)terminalResult).apiError;
            // A failure without an apiError yields a null code. That never equals
            // EQUIPMENT_ALREADY_ENABLED, so it falls through to InitFailedTask.
            PayOsSdkApiErrorCodes code = apiError != null ? apiError.getCode() : null;
            // A terminal that is already enabled is handled separately from other failures
            if ((PayOsSdkApiErrorCodes)code == PayOsSdkApiErrorCodes.EQUIPMENT_ALREADY_ENABLED) {
                // The already-enabled case starts the pinpad directly instead of reporting an
                // error.
                kotlinx.coroutines.BuildersKt.launch(owner.ioScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> PinpadStartJobKt.pinpadStartJob(owner, context, callback, continuation, payload, guard, (kotlin.coroutines.Continuation) c));
            } else {
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
                // The failure task calls the connector callback, so it runs on the main
                // dispatcher. Its null continuation is fine, because launch calls create with its
                // own continuation.
                kotlinx.coroutines.BuildersKt.launch(owner.ioScope, dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new InitFailedTask(context, callback, terminalResult, guard, continuation, null));
            }
        }

        return Unit.INSTANCE;
    }
}
