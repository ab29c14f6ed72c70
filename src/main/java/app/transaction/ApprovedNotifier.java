/*
 * Runs on the main dispatcher when SyncStepHandler's non-zero variant receives an ApiFailure. It
 * passes whatever the shared ObjectRef holds to callback.onApproved, then runs onComplete.
 */
package app.transaction;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

public final class ApprovedNotifier extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ConnectorCallback callback;
    public final kotlin.jvm.internal.Ref.ObjectRef holder;
    public final kotlin.jvm.functions.Function0 onComplete;

    public ApprovedNotifier(ConnectorCallback connectorCallback, kotlin.jvm.internal.Ref.ObjectRef holderRef, kotlin.jvm.functions.Function0 function0, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = connectorCallback;
        this.holder = holderRef;
        this.onComplete = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each start builds a fresh instance through create, sharing the same callback, ref and
        // onComplete.
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        // invokeSuspend's return value is ignored and unit is always returned.
        ApprovedNotifier approvedNotifier = (ApprovedNotifier) create(coroutineScope, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        approvedNotifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies the three captured values into a new instance bound to the given continuation;
        // the scope argument is unused.
        return new ApprovedNotifier(this.callback, this.holder, this.onComplete, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown here, before either callback runs.
        kotlin.ResultKt.throwOnFailure(obj);
        // The ref is read when the body runs, not when the notifier is built, so the value
        // reported is whatever the ref holds at that moment.
        Object obj2 = this.holder.element;
        this.callback.onApproved(obj2);
        // Runs only after onApproved returns normally.
        this.onComplete.invoke();
        return unit;
    }
}
