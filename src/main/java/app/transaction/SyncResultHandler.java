package app.transaction;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

/**
 * Passes the holder's current value to onApproved. Both variants run the same body.
 */
public final class SyncResultHandler extends Q4.g_2 implements Y4.p_2 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final ConnectorCallback callback;
    public final Z4.q_2 holder;

    public SyncResultHandler(ConnectorCallback connectorCallback, Z4.q_2 holderRef, O4.d_2 continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.callback = connectorCallback;
        this.holder = holderRef;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Any variant other than 0 is rebuilt as 1, which behaves the same.
        switch (this.variant) {
            case 0:
                return new SyncResultHandler(this.callback, this.holder, (O4.d_2) obj2, 0).m(J4.m_2.a);
            default:
                return new SyncResultHandler(this.callback, this.holder, (O4.d_2) obj2, 1).m(J4.m_2.a);
        }
    }

    @Override
    public final O4.d_2 j(O4.d_2 continuation, Object obj) {
        switch (this.variant) {
            case 0:
                return new SyncResultHandler(this.callback, this.holder, continuation, 0);
            default:
                return new SyncResultHandler(this.callback, this.holder, continuation, 1);
        }
    }

    @Override
    public final Object m(Object obj) {
        J4.m_2 unit = J4.m_2.a;
        ConnectorCallback connectorCallback = this.callback;
        Z4.q_2 holderRef = this.holder;
        switch (this.variant) {
            case 0:
                P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
                j1.a_2.W(obj);
                // holder.d is read when this body runs, not when the handler is built, so the
                // callback sees the value current at that moment.
                connectorCallback.onApproved(holderRef.d);
                return unit;
            default:
                P4.a_2 coroutineSingletons2 = P4.a_2.COROUTINE_SUSPENDED;
                j1.a_2.W(obj);
                connectorCallback.onApproved(holderRef.d);
                return unit;
        }
    }
}
