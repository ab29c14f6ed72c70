/*
 * Coroutine body that asks the backend to enable the current device as a payment terminal and
 * hands the answer to TerminalResultHandler. It captures the session, connector callback, payload,
 * a shared AtomicBoolean guard and the continuation the caller waits on, and passes them all on
 * unchanged. Whichever later step ends the flow can then complete that same continuation through
 * the same guard. The request is only enqueued here: invokeSuspend returns Unit at once, and the
 * response arrives later through ApiCallback and a CallbackDispatcher.
 */
package app.payment.flow;

import android.content.Context;

import androidx.room.O_2;

import com.dormenix.payossdk.external.model.terminal.PayOsSdkManageTerminalAction;
import com.dormenix.payossdk.external.model.terminal.PayOsSdkManageTerminalRequest;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.api.TerminalApi;
import app.flow.CallbackDispatcher;
import app.flow.TerminalManager;
import app.network.ApiCallback;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EnableTerminalTask extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
    public final PaymentSession owner;
    public final Context context;
    public final ConnectorCallback callback;
    public final Object payload;
    public final AtomicBoolean guard;
    public final kotlinx.coroutines.CancellableContinuationImpl continuation;

    public EnableTerminalTask(PaymentSession owner, Continuation<Object> continuationRef,
                       Context context, ConnectorCallback callback, kotlinx.coroutines.CancellableContinuationImpl continuation,
                       Object payload, AtomicBoolean guard)
    {
        // Arity 2 matches the (scope, continuation) pair that Function2 receives.
        super(2, continuationRef);
        this.owner        = owner;
        this.context      = context;
        this.callback     = callback;
        this.payload      = payload;
        this.guard        = guard;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuationRef) {
        // A fresh copy bound to the caller's continuation is built first, and its body is then run
        // with Unit as the starting result.
        return ((EnableTerminalTask) (Continuation) create(coroutineScope, continuationRef)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuationRef) {
        // Every captured field is copied by reference, so each copy shares the same session, guard
        // and continuation.
        return new EnableTerminalTask(owner, (Continuation<Object>) continuationRef, context, callback, continuation, payload, guard);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows before any request is built if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        TerminalManager terminalManager = owner.terminalRepository;
        // The handler is built before the call so that the response is routed to the caller's own
        // guard and continuation.
        TerminalResultHandler handler = new TerminalResultHandler(owner, context, callback, payload, guard, continuation);
        // Ask the backend to enable this device, identified by its model and serial number
        PayOsSdkManageTerminalAction action = PayOsSdkManageTerminalAction.ENABLE;
        // Model and serial number come from the TerminalManager's application context, not from
        // the context passed to this task.
        Context appContext = terminalManager.appContext;
        String model = O_2.deviceInfoOf(appContext).getModel();
        String serialNumber = O_2.deviceInfoOf(appContext).getSerialNumber();
        PayOsSdkManageTerminalRequest request = new PayOsSdkManageTerminalRequest(action, serialNumber, model);
        retrofit2.Call<Object> call = ((TerminalApi) terminalManager.apiHolder.first).manageTerminal(request);
        CallbackDispatcher dispatcher = new CallbackDispatcher(0, handler);
        // enqueue runs the request asynchronously, so the coroutine ends before any response
        // exists.
        call.enqueue(new ApiCallback(dispatcher));
        return Unit.INSTANCE;
    }
}
