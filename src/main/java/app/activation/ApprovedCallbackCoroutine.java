/*
 * Runs once on the dispatcher it is launched with, tells the connector callback that approval
 * happened without a payload, and then wakes one suspended caller. create copies the three
 * captured values into a new instance bound to the given continuation, and invoke builds that
 * instance and runs its body at once. The approved flag may be shared with other completion
 * coroutines, and whichever flips it first is the only one that resumes the session continuation.
 */
package app.activation;


import kotlin.ResultKt;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;


import java.util.concurrent.atomic.AtomicBoolean;

public final class ApprovedCallbackCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Shared completion flag that moves from false to true at most once, by compareAndSet.
     */
    public final AtomicBoolean approved;
    public final ConnectorCallback callback;
    /**
     * Caller suspended until the activation ends; this body resumes it at most once.
     */
    public final kotlinx.coroutines.CancellableContinuation session;

    public ApprovedCallbackCoroutine(ConnectorCallback callback, AtomicBoolean approved, kotlinx.coroutines.CancellableContinuation session, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.approved = approved;
        this.session = session;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ConnectorCallback connectorCallback = this.callback;
        AtomicBoolean atomicBoolean = this.approved;
        kotlinx.coroutines.CancellableContinuation channel = this.session;
        ApprovedCallbackCoroutine approvedCallbackCoroutine = new ApprovedCallbackCoroutine(connectorCallback, atomicBoolean, channel, continuation);
        return approvedCallbackCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for each call and runs it at once. Whatever invokeSuspend returns, unit is
        // returned.
        ApprovedCallbackCoroutine approvedCallbackCoroutine = (ApprovedCallbackCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        approvedCallbackCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure result, this rethrows that exception before
        // any callback runs.
        ResultKt.throwOnFailure(obj);
        ConnectorCallback connectorCallback = this.callback;
        // The callback fires before the flag check, so it is notified even when another completion
        // already won.
        connectorCallback.onApproved(null);
        boolean compareAndSet = this.approved.compareAndSet(false, true);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Only the first completion resumes the waiting caller.
        if (compareAndSet) {
            kotlinx.coroutines.CancellableContinuation channel = this.session;
            // isActive is false once the continuation was cancelled or already resumed, and the
            // check keeps resumeWith away from a caller that is no longer waiting.
            if (channel.isActive()) {
                channel.resumeWith(unit);
            }
        }
        return unit;
    }
}
