/*
 * Runs once on its dispatcher, hands the captured data to the connector callback's onApproved, and
 * then wakes one suspended caller. create copies the callback, data, flag and continuation into a
 * fresh instance for the given parent continuation, and invoke builds and runs it directly. The
 * approved flag can be shared with other completion coroutines, and whichever of them sets it
 * first is the only one that resumes the session continuation.
 */
package app.activation;


import kotlin.ResultKt;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;


import java.util.concurrent.atomic.AtomicBoolean;

public final class ApprovedDataCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AtomicBoolean approved;
    public final ConnectorCallback callback;
    /**
     * Payload passed unchanged to onApproved; it may be null, because the constructor does no
     * check.
     */
    public final Object data;
    public final kotlinx.coroutines.CancellableContinuation session;

    public ApprovedDataCoroutine(ConnectorCallback connectorCallback, Object data, AtomicBoolean approved, kotlinx.coroutines.CancellableContinuation session, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = connectorCallback;
        this.data = data;
        this.approved = approved;
        this.session = session;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ConnectorCallback connectorCallback = this.callback;
        Object obj2 = this.data;
        AtomicBoolean atomicBoolean = this.approved;
        kotlinx.coroutines.CancellableContinuation channel = this.session;
        ApprovedDataCoroutine approvedDataCoroutine = new ApprovedDataCoroutine(connectorCallback, obj2, atomicBoolean, channel, continuation);
        return approvedDataCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance runs for each call, and unit is returned whatever invokeSuspend yields.
        ApprovedDataCoroutine approvedDataCoroutine = (ApprovedDataCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        approvedDataCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if this step was resumed with one, before the callback sees
        // anything.
        ResultKt.throwOnFailure(obj);
        ConnectorCallback connectorCallback = this.callback;
        // The callback gets the data before the flag is tested, so it runs even when another
        // completion already resumed the caller.
        connectorCallback.onApproved(this.data);
        boolean compareAndSet = this.approved.compareAndSet(false, true);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Only the first completion resumes the waiting caller.
        if (compareAndSet) {
            kotlinx.coroutines.CancellableContinuation channel = this.session;
            // Skips resuming when the continuation was cancelled or already resumed, since it is
            // then no longer waiting.
            if (channel.isActive()) {
                channel.resumeWith(unit);
            }
        }
        return unit;
    }
}
