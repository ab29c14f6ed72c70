package app.transaction;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

public final class RejectedNotifier extends Q4.g_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ConnectorCallback callback;
    public final kotlin.jvm.internal.Ref.ObjectRef holder;
    public final kotlin.jvm.functions.Function0 onComplete;

    public RejectedNotifier(ConnectorCallback connectorCallback, kotlin.jvm.internal.Ref.ObjectRef holderRef, kotlin.jvm.functions.Function0 function0, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = connectorCallback;
        this.holder = holderRef;
        this.onComplete = function0;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        RejectedNotifier rejectedNotifier = (RejectedNotifier) j((kotlin.coroutines.Continuation) obj2, coroutineScope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        rejectedNotifier.m(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation j(kotlin.coroutines.Continuation continuation, Object obj) {
        return new RejectedNotifier(this.callback, this.holder, this.onComplete, continuation);
    }

    @Override
    public final Object m(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        Object obj2 = this.holder.element;
        this.callback.onApproved(obj2);
        this.onComplete.invoke();
        return unit;
    }
}
