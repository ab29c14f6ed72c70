/*
 * Delivers a transaction store to the callback at the end of a Pix flow, in seven variants chosen
 * by the int stored at construction. Before calling onApproved, variant 4 shows a success-state
 * message saying the Pix wait time expired, and variant 5 shows one naming the status's display
 * name. Every other variant calls only onApproved with the store. send runs the body straight on
 * the caller's thread with no dispatcher. invoke and create rebuild the handler with the same
 * variant for launched use.
 */
package app.transaction;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.DisplayState;

public final class PixResultHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final ConnectorCallback callback;
    /**
     * The store passed to onApproved in every variant; its status also names the abort in variant
     * 5.
     */
    public final PayOsSdkTransactionStore store;

    public PixResultHandler(ConnectorCallback connectorCallback, PayOsSdkTransactionStore payOsSdkTransactionStore, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.callback = connectorCallback;
        this.store = payOsSdkTransactionStore;
    }

    /** Variant 0: delivers a store loaded from the database through onApproved. */
    public static PixResultHandler createCompleteLoadedTransactionResponse(ConnectorCallback connectorCallback, PayOsSdkTransactionStore payOsSdkTransactionStore) {
        // The null completion is not touched when the instance is run through send, which calls
        // invokeSuspend directly.
        return new PixResultHandler(connectorCallback, payOsSdkTransactionStore, null, 0);
    }

    /** Runs the body on the caller's thread. */
    public final void send() {
        // Unit is a success value, so throwOnFailure lets the body run; the returned Unit is
        // dropped.
        invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh handler for the given continuation and runs it at once; any variant above
        // 5 or below 0 becomes 6.
        switch (this.variant) {
            case 0:
                return new PixResultHandler(this.callback, this.store, (kotlin.coroutines.Continuation) obj2, 0).invokeSuspend(kotlin.Unit.INSTANCE);
            case 1:
                return new PixResultHandler(this.callback, this.store, (kotlin.coroutines.Continuation) obj2, 1).invokeSuspend(kotlin.Unit.INSTANCE);
            case 2:
                return new PixResultHandler(this.callback, this.store, (kotlin.coroutines.Continuation) obj2, 2).invokeSuspend(kotlin.Unit.INSTANCE);
            case 3:
                return new PixResultHandler(this.callback, this.store, (kotlin.coroutines.Continuation) obj2, 3).invokeSuspend(kotlin.Unit.INSTANCE);
            case 4:
                return new PixResultHandler(this.callback, this.store, (kotlin.coroutines.Continuation) obj2, 4).invokeSuspend(kotlin.Unit.INSTANCE);
            case 5:
                return new PixResultHandler(this.callback, this.store, (kotlin.coroutines.Continuation) obj2, 5).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return new PixResultHandler(this.callback, this.store, (kotlin.coroutines.Continuation) obj2, 6).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Same variant mapping as invoke, but returns the new handler without running it.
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
    public final Object invokeSuspend(Object obj) {
        // Variants 4 and 5 use this success display state for their messages even though they
        // report an expired or aborted payment.
        DisplayState displayState = DisplayState.SUCCESS_MESSAGE;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PayOsSdkTransactionStore payOsSdkTransactionStore = this.store;
        ConnectorCallback connectorCallback = this.callback;
        // Variants 0 to 3 and the default differ only in number; each just forwards the store to
        // onApproved.
        switch (this.variant) {
            case 0:
                Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                connectorCallback.onApproved(payOsSdkTransactionStore);
                return unit;
            case 1:
                Object coroutineSingletons2 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                connectorCallback.onApproved(payOsSdkTransactionStore);
                return unit;
            case 2:
                Object coroutineSingletons3 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                connectorCallback.onApproved(payOsSdkTransactionStore);
                return unit;
            case 3:
                Object coroutineSingletons4 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                connectorCallback.onApproved(payOsSdkTransactionStore);
                return unit;
            case 4:
                Object coroutineSingletons5 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                // The expiry notice comes before onApproved, so the callback sees the message
                // before the store.
                connectorCallback.onMessage(displayState, "Tempo de espera para pagamento do Pix expirado.");
                connectorCallback.onApproved(payOsSdkTransactionStore);
                return unit;
            case 5:
                Object coroutineSingletons6 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                // The status display name is spliced between the fixed text and a closing period,
                // and this message is sent before onApproved.
                connectorCallback.onMessage(displayState, "Transação via Pix abortada com status " + payOsSdkTransactionStore.getTransactionStatus().getDisplayName() + ".");
                connectorCallback.onApproved(payOsSdkTransactionStore);
                return unit;
            default:
                Object coroutineSingletons7 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                connectorCallback.onApproved(payOsSdkTransactionStore);
                return unit;
        }
    }
}
