/*
 * Handles the ApiResult of a cloud sync for the transaction store held in a shared ObjectRef. On
 * ApiSuccess it stamps the store's synced-to-cloud time with the current clock and launches a
 * follow-up job on the session's IO scope: CompleteTransactionJob for variant 0,
 * SyncTransactionLambda for any other variant. On ApiFailure it leaves the store unstamped and
 * launches a notifier on the main dispatcher: RejectedNotifier for variant 0, ApprovedNotifier
 * otherwise. The notifier hands the ref's value to onApproved and then runs onComplete.
 */
package app.transaction;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.result.ApiFailure;
import app.result.ApiResult;
import app.result.ApiSuccess;

public final class SyncStepHandler implements kotlin.jvm.functions.Function1 {
    // Selects which of the merged lambda bodies runs
    public final int variant;

    public final ConnectorCallback callback;

    public final kotlin.jvm.functions.Function0 onComplete;

    public final TransactionSession owner;

    public final kotlin.jvm.internal.Ref.ObjectRef holder;

    /**
     * The same ref, session, onComplete and callback are passed on to whichever job is launched.
     */
    public SyncStepHandler(kotlin.jvm.internal.Ref.ObjectRef holderRef, TransactionSession scope, kotlin.jvm.functions.Function0 function0, ConnectorCallback connectorCallback, int i) {
        this.variant = i;

        this.holder = holderRef;
        this.owner = scope;
        this.onComplete = function0;
        this.callback = connectorCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // A non-ApiResult argument fails the cast; a null result matches neither branch
                // and throws NoWhenBranchMatchedException.
                ApiResult apiResult = (ApiResult) obj;
                boolean z = apiResult instanceof ApiSuccess;
                kotlin.jvm.functions.Function0 function0 = this.onComplete;
                kotlin.jvm.internal.Ref.ObjectRef holderRef = this.holder;
                ConnectorCallback connectorCallback = this.callback;
                TransactionSession transactionSession = this.owner;
                if (z) {
                    // The ref must hold a store here: another type fails the cast, and null fails
                    // on the setter.
                    PayOsSdkTransactionStore payOsSdkTransactionStore = (PayOsSdkTransactionStore) holderRef.element;
                    // The store is stamped before the launch, so the follow-up job works on the
                    // already stamped store.
                    payOsSdkTransactionStore.setSyncedToCloudAt(System.currentTimeMillis());
                    // The empty context keeps the IO scope's dispatcher; a new job object is built
                    // each time the block starts.
                    kotlinx.coroutines.BuildersKt.launch(transactionSession.ioScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, completion) -> new CompleteTransactionJob(transactionSession, holderRef, function0, connectorCallback).run(completion));
                } else {
                    if (!(apiResult instanceof ApiFailure)) {
                        // Reached only by an ApiResult that is neither success nor failure.
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    kotlinx.coroutines.BuildersKt.launch(transactionSession.ioScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RejectedNotifier(connectorCallback, holderRef, function0, null));
                }
                return unit;
            default:
                // Same steps as variant 0, differing only in the job and notifier launched.
                ApiResult apiResult2 = (ApiResult) obj;
                boolean z2 = apiResult2 instanceof ApiSuccess;
                kotlin.jvm.functions.Function0 function02 = this.onComplete;
                kotlin.jvm.internal.Ref.ObjectRef holderRef2 = this.holder;
                ConnectorCallback connectorCallback2 = this.callback;
                TransactionSession transactionSession2 = this.owner;
                if (z2) {
                    PayOsSdkTransactionStore payOsSdkTransactionStore2 = (PayOsSdkTransactionStore) holderRef2.element;
                    payOsSdkTransactionStore2.setSyncedToCloudAt(System.currentTimeMillis());
                    kotlinx.coroutines.BuildersKt.launch(transactionSession2.ioScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, completion) -> new SyncTransactionLambda(transactionSession2, holderRef2, function02, connectorCallback2).invokeSuspend(completion));
                } else {
                    if (!(apiResult2 instanceof ApiFailure)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    kotlinx.coroutines.BuildersKt.launch(transactionSession2.ioScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ApprovedNotifier(connectorCallback2, holderRef2, function02, null));
                }
                return unit;
        }
    }
}
