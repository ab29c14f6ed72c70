/*
 * Passes the value held in a shared ObjectRef to callback.onApproved, with no completion hook. Two
 * variants exist and run identical bodies. invoke and create map variant 0 to 0 and every other
 * value to 1. The body never suspends, so one pass returns Unit.
 */
package app.transaction;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

public final class SyncResultHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final ConnectorCallback callback;
    public final kotlin.jvm.internal.Ref.ObjectRef holder;

    /**
     * i is kept as given; only the switches below narrow it to 0 or 1.
     */
    public SyncResultHandler(ConnectorCallback connectorCallback, kotlin.jvm.internal.Ref.ObjectRef holderRef, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.callback = connectorCallback;
        this.holder = holderRef;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new handler for the passed continuation and runs it at once with Unit as the
        // resume value; the scope argument is unused.
        switch (this.variant) {
            case 0:
                return new SyncResultHandler(this.callback, this.holder, (kotlin.coroutines.Continuation) obj2, 0).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return new SyncResultHandler(this.callback, this.holder, (kotlin.coroutines.Continuation) obj2, 1).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new SyncResultHandler(this.callback, this.holder, continuation, 0);
            default:
                return new SyncResultHandler(this.callback, this.holder, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ConnectorCallback connectorCallback = this.callback;
        kotlin.jvm.internal.Ref.ObjectRef holderRef = this.holder;
        switch (this.variant) {
            case 0:
                Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                // The ref is read at run time, so whatever it holds at this point is what the
                // callback receives, null included.
                connectorCallback.onApproved(holderRef.element);
                return unit;
            // Identical to variant 0.
            default:
                Object coroutineSingletons2 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                connectorCallback.onApproved(holderRef.element);
                return unit;
        }
    }
}
