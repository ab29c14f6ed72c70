package app.transaction;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

public final class RejectedNotifier extends Q4.g_2 implements Y4.p_2 {
    public final ConnectorCallback callback;
    public final Z4.q_2 holder;
    public final Y4.a_2 onComplete;

    public RejectedNotifier(ConnectorCallback connectorCallback, Z4.q_2 holderRef, Y4.a_2 function0, O4.d_2 continuation) {
        super(2, continuation);
        this.callback = connectorCallback;
        this.holder = holderRef;
        this.onComplete = function0;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        h5.u_2 coroutineScope = (h5.u_2) obj;
        RejectedNotifier rejectedNotifier = (RejectedNotifier) j((O4.d_2) obj2, coroutineScope);
        J4.m_2 unit = J4.m_2.a;
        rejectedNotifier.m(unit);
        return unit;
    }

    @Override
    public final O4.d_2 j(O4.d_2 continuation, Object obj) {
        return new RejectedNotifier(this.callback, this.holder, this.onComplete, continuation);
    }

    @Override
    public final Object m(Object obj) {
        J4.m_2 unit = J4.m_2.a;
        P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
        j1.a_2.W(obj);
        Object obj2 = this.holder.d;
        this.callback.onApproved(obj2);
        this.onComplete.invoke();
        return unit;
    }
}
