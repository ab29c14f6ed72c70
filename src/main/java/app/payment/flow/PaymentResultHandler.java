/*
 * Handles the asynchronous API results of the payment flow as a one-argument function, with kind
 * selecting how subject and owner are read. Kind 0 takes the logon result, with a PaymentSession
 * as subject and a Context as owner. Kind 1 takes the Pix creation result, with transaction params
 * and a PixTransactionManager. Any other kind takes the notify result, with a transaction store
 * and a TransactionStarter. Each branch either reports to the outer callback and resumes the
 * caller once through the shared flag and continuation, or launches follow-up work that receives
 * that pair. Results that are neither ApiSuccess nor ApiFailure raise
 * NoWhenBranchMatchedException.
 */
package app.payment.flow;

import android.content.Context;

import app.emv.DisplayState;
import app.emv.PinpadStatus;
import kotlin.NoWhenBranchMatchedException;
import app.result.ApiFailure;
import app.result.ApiResult;
import app.result.ApiSuccess;
import app.transaction.PixPaymentContinuation;
import app.transaction.PixTransactionManager;
import app.transaction.PixTransactionPoller;
import app.transaction.TransactionStarter;
import app.transaction.TransactionStoreLambda;

import com.dormenix.payossdk.external.model.pix.PayOsSdkPixTransaction;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionParams;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionType;
import com.dormenix.payossdk.internal.model.api.PayOsSdkApiError;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PaymentResultHandler implements kotlin.jvm.functions.Function1 {
    // 0 handles the logon result, 1 the Pix creation result, otherwise the notify result.
    public final int kind;
    public final ConnectorCallback callback;
    public final Object subject;
    public final Object owner;
    public final AtomicBoolean finished;
    public final kotlinx.coroutines.CancellableContinuationImpl completion;

    public PaymentResultHandler(Object subject, Object owner, ConnectorCallback connectorCallback, AtomicBoolean atomicBoolean, kotlinx.coroutines.CancellableContinuationImpl cancellableContinuation, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.owner = owner;
        this.callback = connectorCallback;
        this.finished = atomicBoolean;
        this.completion = cancellableContinuation;
    }

    /**
     * Kind 1 constructor; its parameter order differs from the general one, with the params as
     * subject and the Pix manager as owner.
     */
    public PaymentResultHandler(ConnectorCallback connectorCallback, PayOsSdkTransactionParams payOsSdkTransactionParams, PixTransactionManager pixTransactionManager, AtomicBoolean atomicBoolean, kotlinx.coroutines.CancellableContinuationImpl cancellableContinuation) {
        this.kind = 1;
        this.callback = connectorCallback;
        this.subject = payOsSdkTransactionParams;
        this.owner = pixTransactionManager;
        this.finished = atomicBoolean;
        this.completion = cancellableContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // target and source alias owner and subject so each branch can cast them to the types its
        // kind expects.
        Object target = this.owner;
        Object source = this.subject;
        switch (this.kind) {
            case 0:
                ApiResult authResult = (ApiResult) obj;
                boolean success = authResult instanceof ApiSuccess;
                ConnectorCallback connectorCallback = this.callback;
                PaymentSession paymentSession = (PaymentSession) source;
                if (success) {
                    // A successful logon continues in paymentInitJob on the session scope's own
                    // dispatcher, which receives the result and the completion pair.
                    BuildersKt.launch(paymentSession.ioScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> PaymentInitJobKt.paymentInitJob(paymentSession, (Context) target, authResult, connectorCallback, this.finished, this.completion, (kotlin.coroutines.Continuation) c));
                    return unit;
                }
                if (!(authResult instanceof ApiFailure)) {
                    throw new NoWhenBranchMatchedException();
                }
                Context context = (Context) target;
                // A failed logon is reported on the main thread by LogonFailureCoroutine, which
                // clears the initialized flag and completes the caller once.
                BuildersKt.launch(paymentSession.ioScope, kotlinx.coroutines.Dispatchers.getMain(), CoroutineStart.DEFAULT, new LogonFailureCoroutine(context, connectorCallback, authResult, this.finished, this.completion, null));
                return unit;
            case 1:
                ApiResult createPixResult = (ApiResult) obj;
                boolean pixCreated = createPixResult instanceof ApiSuccess;
                kotlinx.coroutines.CancellableContinuationImpl cancellableContinuation = this.completion;
                AtomicBoolean atomicBoolean = this.finished;
                ConnectorCallback connectorCallback2 = this.callback;
                String apiErrorMessage = null;
                if (!pixCreated) {
                    if (!(createPixResult instanceof ApiFailure)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    PinpadStatus pinpadStatus = PinpadStatus.REJECTED_TRANSACTION;
                    ApiFailure apiFailure = (ApiFailure) createPixResult;
                    PayOsSdkApiError payOsSdkApiError = apiFailure.apiError;
                    if (payOsSdkApiError != null) {
                        apiErrorMessage = payOsSdkApiError.getMessage();
                    }
                    String failureMessage = apiFailure.message;
                    // With an API error message, the list holds both the failure message and that
                    // message; otherwise it holds just the failure message. The failure code is
                    // passed through.
                    connectorCallback2.onError(pinpadStatus, apiErrorMessage != null ? kotlin.collections.CollectionsKt.listOf(new String[]{failureMessage, payOsSdkApiError.getMessage()}) : kotlin.collections.CollectionsKt.listOf(failureMessage), apiFailure.code);
                    // The caller is resumed once right after the rejection, so no store is built
                    // for a failed creation.
                    PixTransactionManager.resumeOnce(atomicBoolean, cancellableContinuation);
                    return unit;
                }
                connectorCallback2.onMessage(DisplayState.SUCCESS_MESSAGE, "Transação via Pix iniciada");
                PayOsSdkPixTransaction pix = (PayOsSdkPixTransaction) ((ApiSuccess) createPixResult).value;
                long amount = ((PayOsSdkTransactionParams) source).getAmount();
                PixTransactionManager pixTransactionManager = (PixTransactionManager) target;
                // The store is built from the Pix id, the requested amount, the PIX type and the
                // reported status, stamped with the current time. The id also serves as the
                // gateway key, and the end-to-end id fills the NSU.
                PayOsSdkTransactionStore payOsSdkTransactionStore = new PayOsSdkTransactionStore(pix.getId(), amount, PayOsSdkTransactionType.PIX, 1, pix.getStatus(), System.currentTimeMillis());
                payOsSdkTransactionStore.setEmvDataFirst(pix.getEmv());
                payOsSdkTransactionStore.setNsuResponse(pix.getEndToEnd());
                payOsSdkTransactionStore.setExpiration(pix.getExpirationMs());
                payOsSdkTransactionStore.setGatewayKey(pix.getId());
                payOsSdkTransactionStore.setSyncedToCloudAt(System.currentTimeMillis());
                // TransactionStoreLambda is launched on the manager's scope without waiting, so
                // the approval below is not held up by it.
                BuildersKt.launch(pixTransactionManager.ioScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new TransactionStoreLambda(pixTransactionManager, payOsSdkTransactionStore, 1).invokeSuspend((kotlin.coroutines.Continuation) c));
                int statusOrdinal = pix.getStatus().ordinal();
                // Any status other than PENDING ends this flow here: the store is approved and the
                // caller resumed at once.
                if (statusOrdinal != PayOsSdkTransactionStatus.PENDING.ordinal()) {
                    connectorCallback2.onApproved(payOsSdkTransactionStore);
                    PixTransactionManager.resumeOnce(atomicBoolean, cancellableContinuation);
                } else {
                    // A pending Pix is also reported as approved first, carrying the stored EMV
                    // data, before status polling starts.
                    connectorCallback2.onApproved(payOsSdkTransactionStore);
                    connectorCallback2.onMessage(DisplayState.SUCCESS_MESSAGE, "Consultando status da transação via Pix");
                    String id = pix.getId();
                    long expiration = pix.getExpirationMs();
                    long now = System.currentTimeMillis();
                    // Remaining time is the expiration minus now. An expiration 90000 ms after now
                    // gives 90000; an expiration already 2000 ms past gives -2000, which is
                    // replaced below.
                    long expirationMs = expiration - now;
                    // Falls back to five minutes once the expiration has passed.
                    if (expirationMs < 0) {
                        expirationMs = 300000;
                    }
                    long remainingMs = expirationMs;
                    // transactionFlow holds only the latest poller. Any earlier job receives
                    // cancel(null) before the field is overwritten.
                    Job job = pixTransactionManager.transactionFlow;
                    if (job != null) {
                        job.cancel(null);
                    }
                    // The poller gets the start time, the remaining window, the Pix id and amount,
                    // and the completion pair; this branch does not resume the caller itself.
                    pixTransactionManager.transactionFlow = BuildersKt.launch(pixTransactionManager.ioScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PixTransactionPoller(now, remainingMs, pixTransactionManager, id, amount, connectorCallback2, atomicBoolean, cancellableContinuation, null));
                }
                return unit;
            default:
                ApiResult result = (ApiResult) obj;
                PayOsSdkTransactionStore transactionStore = (PayOsSdkTransactionStore) source;
                // Only success stamps the cloud sync time; a failure leaves the store unmarked but
                // still continues.
                if (result instanceof ApiSuccess) {
                    transactionStore.setSyncedToCloudAt(System.currentTimeMillis());
                } else if (!(result instanceof ApiFailure)) {
                    throw new NoWhenBranchMatchedException();
                }
                TransactionStarter transactionStarter = (TransactionStarter) target;
                // Both outcomes continue in PixPaymentContinuation on the starter's scope, which
                // receives the store and the completion pair.
                BuildersKt.launch(transactionStarter.ioScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PixPaymentContinuation(transactionStarter, transactionStore, this.callback, this.finished, this.completion).run((kotlin.coroutines.Continuation) c));
                return unit;
        }
    }
}
