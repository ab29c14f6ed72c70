package app.transaction;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.DisplayState;

/**
 * Coroutine body that reports a Pix outcome to the callback. The variant decides which message, if
 * any, comes before onApproved.
 */
public final class PixResultHandler extends Q4.g_2 implements Y4.p_2 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final ConnectorCallback callback;
    public final PayOsSdkTransactionStore store;

    public PixResultHandler(ConnectorCallback connectorCallback, PayOsSdkTransactionStore payOsSdkTransactionStore, O4.d_2 continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.callback = connectorCallback;
        this.store = payOsSdkTransactionStore;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // The handler is rebuilt with the same variant, so the copy always runs the same branch.
        // Any variant outside 0-5 runs as 6.
        switch (this.variant) {
            case 0:
                return new PixResultHandler(this.callback, this.store, (O4.d_2) obj2, 0).m(J4.m_2.a);
            case 1:
                return new PixResultHandler(this.callback, this.store, (O4.d_2) obj2, 1).m(J4.m_2.a);
            case 2:
                return new PixResultHandler(this.callback, this.store, (O4.d_2) obj2, 2).m(J4.m_2.a);
            case 3:
                return new PixResultHandler(this.callback, this.store, (O4.d_2) obj2, 3).m(J4.m_2.a);
            case 4:
                return new PixResultHandler(this.callback, this.store, (O4.d_2) obj2, 4).m(J4.m_2.a);
            case 5:
                return new PixResultHandler(this.callback, this.store, (O4.d_2) obj2, 5).m(J4.m_2.a);
            default:
                return new PixResultHandler(this.callback, this.store, (O4.d_2) obj2, 6).m(J4.m_2.a);
        }
    }

    @Override
    public final O4.d_2 j(O4.d_2 continuation, Object obj) {
        switch (this.variant) {
            case 0:
                return new PixResultHandler(this.callback, this.store, continuation, 0);
            case 1:
                return new PixResultHandler(this.callback, this.store, continuation, 1);
            case 2:
                return new PixResultHandler(this.callback, this.store, continuation, 2);
            case 3:
                return new PixResultHandler(this.callback, this.store, continuation, 3);
            case 4:
                return new PixResultHandler(this.callback, this.store, continuation, 4);
            case 5:
                return new PixResultHandler(this.callback, this.store, continuation, 5);
            default:
                return new PixResultHandler(this.callback, this.store, continuation, 6);
        }
    }

    @Override
    public final Object m(Object obj) {
        DisplayState displayState = DisplayState.SUCCESS_MESSAGE;
        J4.m_2 unit = J4.m_2.a;
        PayOsSdkTransactionStore payOsSdkTransactionStore = this.store;
        ConnectorCallback connectorCallback = this.callback;
        // Variants 0-3 and 6 only call onApproved. Variant 4 first sends an expiry message and
        // variant 5 an abort message. onApproved is always last, so any message reaches the
        // callback before the store does.
        switch (this.variant) {
            case 0:
                P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
                j1.a_2.W(obj);
                connectorCallback.onApproved(payOsSdkTransactionStore);
                return unit;
            case 1:
                P4.a_2 coroutineSingletons2 = P4.a_2.COROUTINE_SUSPENDED;
                j1.a_2.W(obj);
                connectorCallback.onApproved(payOsSdkTransactionStore);
                return unit;
            case 2:
                P4.a_2 coroutineSingletons3 = P4.a_2.COROUTINE_SUSPENDED;
                j1.a_2.W(obj);
                connectorCallback.onApproved(payOsSdkTransactionStore);
                return unit;
            case 3:
                P4.a_2 coroutineSingletons4 = P4.a_2.COROUTINE_SUSPENDED;
                j1.a_2.W(obj);
                connectorCallback.onApproved(payOsSdkTransactionStore);
                return unit;
            case 4:
                P4.a_2 coroutineSingletons5 = P4.a_2.COROUTINE_SUSPENDED;
                j1.a_2.W(obj);
                connectorCallback.onMessage(displayState, "Tempo de espera para pagamento do Pix expirado.");
                connectorCallback.onApproved(payOsSdkTransactionStore);
                return unit;
            case 5:
                P4.a_2 coroutineSingletons6 = P4.a_2.COROUTINE_SUSPENDED;
                j1.a_2.W(obj);
                // getTransactionStatus() must be non-null here, because its display name is put
                // into the message, followed by a period.
                connectorCallback.onMessage(displayState, "Transação via Pix abortada com status " + payOsSdkTransactionStore.getTransactionStatus().getDisplayName() + ".");
                connectorCallback.onApproved(payOsSdkTransactionStore);
                return unit;
            default:
                P4.a_2 coroutineSingletons7 = P4.a_2.COROUTINE_SUSPENDED;
                j1.a_2.W(obj);
                connectorCallback.onApproved(payOsSdkTransactionStore);
                return unit;
        }
    }
}
