package app.transaction;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.result.ApiFailure;
import app.result.ApiResult;
import app.result.ApiSuccess;

/**
 * Handles the result of a cloud sync. Variant 0 and the others differ only in which job follows
 * success and which notifier follows failure.
 */
public final class SyncStepHandler implements Y4.l_2 {
    // Selects which of the merged lambda bodies runs
    public final int variant;

    public final ConnectorCallback callback;

    public final Y4.a_2 onComplete;

    public final TransactionSession owner;

    public final Z4.q_2 holder;

    public SyncStepHandler(Z4.q_2 holderRef, TransactionSession scope, Y4.a_2 function0, ConnectorCallback connectorCallback, int i) {
        this.variant = i;

        this.holder = holderRef;
        this.owner = scope;
        this.onComplete = function0;
        this.callback = connectorCallback;
    }

    @Override
    public final Object h(Object obj) {
        J4.m_2 unit = J4.m_2.a;
        switch (this.variant) {
            case 0:
                ApiResult apiResult = (ApiResult) obj;
                boolean z = apiResult instanceof ApiSuccess;
                Y4.a_2 function0 = this.onComplete;
                Z4.q_2 holderRef = this.holder;
                ConnectorCallback connectorCallback = this.callback;
                TransactionSession transactionSession = this.owner;
                if (z) {
                    // holder.d must be a PayOsSdkTransactionStore, or the cast throws. It is
                    // stamped with the sync time before the next job is started, so that job gets
                    // the stamped store.
                    PayOsSdkTransactionStore payOsSdkTransactionStore = (PayOsSdkTransactionStore) holderRef.d;
                    payOsSdkTransactionStore.setSyncedToCloudAt(System.currentTimeMillis());
                    // onComplete is passed on to the job and not run here.
                    h5.w_2.l(transactionSession.ioScope, null, new CompleteTransactionJob(transactionSession, holderRef, function0, connectorCallback, null), 3);
                } else {
                    // Only ApiSuccess and ApiFailure are handled. Anything else, including null,
                    // throws.
                    if (!(apiResult instanceof ApiFailure)) {
                        throw new A1.b_2(3);
                    }
                    o5.e_2 dispatcher = coroutines.D.a;
                    // In variant 0 a failure goes to RejectedNotifier. In the other variant it
                    // goes to ApprovedNotifier. Both pass the holder's value to onApproved and
                    // then run onComplete.
                    h5.w_2.l(transactionSession.ioScope, m5.n_2.a, new RejectedNotifier(connectorCallback, holderRef, function0, null), 2);
                }
                return unit;
            default:
                ApiResult apiResult2 = (ApiResult) obj;
                boolean z2 = apiResult2 instanceof ApiSuccess;
                Y4.a_2 function02 = this.onComplete;
                Z4.q_2 holderRef2 = this.holder;
                ConnectorCallback connectorCallback2 = this.callback;
                TransactionSession transactionSession2 = this.owner;
                if (z2) {
                    PayOsSdkTransactionStore payOsSdkTransactionStore2 = (PayOsSdkTransactionStore) holderRef2.d;
                    payOsSdkTransactionStore2.setSyncedToCloudAt(System.currentTimeMillis());
                    // Same success handling as variant 0, but SyncTransactionLambda follows.
                    h5.w_2.l(transactionSession2.ioScope, null, new SyncTransactionLambda(transactionSession2, holderRef2, function02, connectorCallback2, null), 3);
                } else {
                    if (!(apiResult2 instanceof ApiFailure)) {
                        throw new A1.b_2(3);
                    }
                    o5.e_2 dispatcher = coroutines.D.a;
                    h5.w_2.l(transactionSession2.ioScope, m5.n_2.a, new ApprovedNotifier(connectorCallback2, holderRef2, function02, null), 2);
                }
                return unit;
        }
    }
}
