/*
 * Routes the connector's four callback events into the flow that created this object, with kind
 * choosing the owner's scope and the follow-up work for each event. For kinds 0, 1 and 3 and
 * above, each event is handed to a coroutine launched on the owner's ioScope, mostly on the main
 * dispatcher, so the outer callback is reached asynchronously. Kind 2 forwards messages, requests
 * and errors directly on the calling thread. For kinds 0 to 2, the AtomicBoolean state and the
 * cancellable continuation form a one-shot completion: whichever path first flips the flag from
 * false to true resumes the suspended caller, and later paths leave it alone. Other kinds carry a
 * String state and a RevertTransactionFinisher, whose flag and continuation the error path uses
 * instead.
 */
package app.payment.flow;

import android.content.Context;
import android.content.SharedPreferences;

import app.activation.ApprovedDataCoroutine;
import app.activation.Dependencies;
import app.activation.LogonErrorCoroutine;
import app.activation.MessageCallbackCoroutine;
import app.activation.RequestCallbackCoroutine;
import app.emv.DisplayState;
import app.emv.PinpadStatus;
import app.flow.PaymentService;
import app.transaction.CancelTransactionLambda;
import app.transaction.RevertTransactionFinisher;
import app.transaction.SendMessageAction;
import app.transaction.SendRequestAction;
import app.transaction.HandleErrorAction;
import app.transaction.TransactionSession;
import app.transaction.TransactionStarter;

import androidx.room.O_2;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkNotifyTransactionRequest;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FlowCallback implements ConnectorCallback {
    // Selects the owner type: 0 PaymentSession, 1 Dependencies, 2 TransactionStarter, otherwise TransactionSession.
    public final int kind;
    /**
     * Cast to the type chosen by kind inside every callback, so a mismatched owner fails with
     * ClassCastException only when the first event arrives.
     */
    public final Object owner;
    /**
     * The outer callback that finally receives each event, either directly for kind 2 or from a
     * launched coroutine.
     */
    public final ConnectorCallback callback;
    public final Context context;
    /**
     * For kinds 0 to 2 this flag guards the single resume of completion; for other kinds it is the
     * String handed to CancelTransactionLambda on approval.
     */
    public final Serializable state;
    /**
     * Typed as Object so one field can hold either the caller's CancellableContinuationImpl or a
     * RevertTransactionFinisher.
     */
    public final Object completion;

    /**
     * General constructor used for kinds 1 and 3+. For kind 1, state must be an AtomicBoolean and
     * completion a CancellableContinuationImpl. For any other value, state must be a String and completion a
     * RevertTransactionFinisher.
     */
    public FlowCallback(Object owner, ConnectorCallback callback, Serializable state, Object completion, Context context, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.state = state;
        this.completion = completion;
        this.context = context;
    }

    /**
     * Kind 0 constructor for the payment session flow: approval runs the pinpad save job, and
     * errors run InitErrorTask.
     */
    public FlowCallback(PaymentSession owner, ConnectorCallback callback, Context context, AtomicBoolean state, kotlinx.coroutines.CancellableContinuationImpl completion) {
        this.kind = 0;
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.state = state;
        this.completion = completion;
    }

    /**
     * Kind 2 constructor for starting a transaction; unlike the other kinds, its errors, messages
     * and requests reach the outer callback synchronously.
     */
    public FlowCallback(ConnectorCallback callback, Context context, TransactionStarter owner, AtomicBoolean state, kotlinx.coroutines.CancellableContinuationImpl completion) {
        this.kind = 2;
        this.callback = callback;
        this.context = context;
        this.owner = owner;
        this.state = state;
        this.completion = completion;
    }

    /**
     * Routes an approval to the follow-up work for this kind; data is passed through untouched
     * except in kind 2, which requires a TransactionStore.
     */
    @Override // com.calmeza.dm_sdk.external.model.ConnectorCallback
    public final void onApproved(Object data) {
        switch (this.kind) {
            case 0: {
                PaymentSession paymentSession = (PaymentSession) this.owner;
                // Launched with an empty context, so the job runs on the scope's own dispatcher
                // rather than the main thread; the save job is handed the flag and continuation
                // along with the data.
                BuildersKt.launch(paymentSession.ioScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> PinpadSaveJobKt.pinpadSaveJob(paymentSession, this.context, this.callback, (AtomicBoolean) this.state, (kotlinx.coroutines.CancellableContinuationImpl) this.completion, data, (kotlin.coroutines.Continuation) c));
                return;
            }
            case 1: {
                Dependencies dependencies = (Dependencies) this.owner;
                kotlinx.coroutines.CoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                ApprovedDataCoroutine approvedDataCoroutine = new ApprovedDataCoroutine(this.callback, data, (AtomicBoolean) this.state, (kotlinx.coroutines.CancellableContinuationImpl) this.completion, null);
                // Dispatched to the main thread, where ApprovedDataCoroutine receives the data
                // together with the one-shot completion pair.
                BuildersKt.launch(dependencies.ioScope, mainDispatcher, CoroutineStart.DEFAULT, approvedDataCoroutine);
                return;
            }
            case 2: {
                ConnectorCallback connectorCallback = this.callback;
                kotlinx.coroutines.CancellableContinuationImpl continuation = (kotlinx.coroutines.CancellableContinuationImpl) this.completion;
                AtomicBoolean finished = (AtomicBoolean) this.state;
                // Only a TransactionStore can be reported back to the service; it is converted to
                // the SDK store model, and a notify request is built from it using the context.
                if (data instanceof TransactionStore) {
                    PayOsSdkTransactionStore transactionStore = O_2.payOsSdkStoreOf((TransactionStore) data);
                    PayOsSdkNotifyTransactionRequest notifyRequest = O_2.notifyRequestOf(this.context, transactionStore);
                    TransactionStarter starter = (TransactionStarter) this.owner;
                    PaymentService paymentService = starter.transactionRepository;
                    // Handler kind 2 falls into PaymentResultHandler's notify branch, which stamps
                    // the sync time on success and continues with PixPaymentContinuation either
                    // way, so completion happens on that path rather than here.
                    PaymentResultHandler resultHandler = new PaymentResultHandler(transactionStore, starter, connectorCallback, finished, continuation, 2);
                    PaymentService.notifyTransaction(paymentService, notifyRequest, resultHandler, 2);
                    return;
                }
                // Any other data, including null, is reported as an invalid transaction with a
                // single message and no code.
                connectorCallback.onError(PinpadStatus.INVALID_TRANSACTION, kotlin.collections.CollectionsKt.listOf("Transação inválida, não foi possível identificar a entidade."), null);
                // compareAndSet lets this resume happen at most once; isActive skips a
                // continuation that was cancelled or already resumed elsewhere.
                if (finished.compareAndSet(false, true) && continuation.isActive()) {
                    continuation.resumeWith(kotlin.Unit.INSTANCE);
                }
                return;
            }
            default: {
                TransactionSession transactionSession = (TransactionSession) this.owner;
                // The String state and the RevertTransactionFinisher go with the data to
                // CancelTransactionLambda, whose suspend body runs on the scope's own dispatcher.
                CancelTransactionLambda cancelTransactionLambda = new CancelTransactionLambda(transactionSession, (String) this.state, data, (RevertTransactionFinisher) this.completion, this.context, this.callback);
                BuildersKt.launch(transactionSession.ioScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> cancelTransactionLambda.invokeSuspend((kotlin.coroutines.Continuation) c));
                return;
            }
        }
    }

    /**
     * Routes a pinpad error; every kind except 2 hands the status, messages and code to a
     * main-thread coroutine that also receives the completion pair.
     */
    @Override // com.calmeza.dm_sdk.external.model.ConnectorCallback
    public final void onError(PinpadStatus pinpadStatus, List list, Integer num) {
        switch (this.kind) {
            case 0: {
                PaymentSession paymentSession = (PaymentSession) this.owner;
                kotlinx.coroutines.CoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                // InitErrorTask gets the status, message list, optional code and the one-shot
                // pair, in the same shape that LogonErrorCoroutine gets for kind 1.
                BuildersKt.launch(paymentSession.ioScope, mainDispatcher, CoroutineStart.DEFAULT, new InitErrorTask(pinpadStatus, null, this.context, this.callback, (kotlinx.coroutines.CancellableContinuationImpl) this.completion, num, list, (AtomicBoolean) this.state));
                return;
            }
            case 1: {
                Dependencies dependencies = (Dependencies) this.owner;
                kotlinx.coroutines.CoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                LogonErrorCoroutine logonErrorCoroutine = new LogonErrorCoroutine(pinpadStatus, null, this.context, this.callback, (kotlinx.coroutines.CancellableContinuationImpl) this.completion, num, list, (AtomicBoolean) this.state);
                BuildersKt.launch(dependencies.ioScope, mainDispatcher, CoroutineStart.DEFAULT, logonErrorCoroutine);
                return;
            }
            case 2: {
                // A logon-not-performed error resets the initialized flag in the initialization
                // preferences before it is forwarded. PaymentSession and LogonFailureCoroutine
                // clear the same flag.
                if (pinpadStatus == PinpadStatus.LOGON_NOT_PERFORMED) {
                    Context context = this.context;
                    SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("payos_sdk_initialization", 0);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("initialized", false);
                    // commit writes synchronously, so the flag is already false in storage before
                    // the outer callback hears of the error.
                    edit.commit();
                }
                this.callback.onError(pinpadStatus, list, num);
                // Only the first completion path through the shared flag resumes the caller; a
                // second error or a late approval finds the flag already set.
                if (((AtomicBoolean) this.state).compareAndSet(false, true)) {
                    kotlinx.coroutines.CancellableContinuationImpl continuation = (kotlinx.coroutines.CancellableContinuationImpl) this.completion;
                    if (continuation.isActive()) {
                        continuation.resumeWith(kotlin.Unit.INSTANCE);
                    }
                }
                return;
            }
            default: {
                TransactionSession transactionSession = (TransactionSession) this.owner;
                kotlinx.coroutines.CoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                RevertTransactionFinisher finisher = (RevertTransactionFinisher) this.completion;
                // For these kinds the continuation and flag come from the
                // RevertTransactionFinisher, not from state, which holds a String here.
                HandleErrorAction handleErrorAction = new HandleErrorAction(pinpadStatus, null, this.context, this.callback, finisher.continuation, num, list, finisher.finished);
                BuildersKt.launch(transactionSession.ioScope, mainDispatcher, CoroutineStart.DEFAULT, handleErrorAction);
                return;
            }
        }
    }

    /**
     * Forwards a display message; every kind first runs the interface's default onMessage on this
     * object before passing the message on.
     */
    @Override // com.calmeza.dm_sdk.external.model.ConnectorCallback
    public final void onMessage(DisplayState displayState, String message) {
        switch (this.kind) {
            case 0: {
                ConnectorCallback.DefaultImpls.onMessage(this, displayState, message);
                PaymentSession paymentSession = (PaymentSession) this.owner;
                BuildersKt.launch(paymentSession.ioScope, kotlinx.coroutines.Dispatchers.getMain(), CoroutineStart.DEFAULT, new MessageDispatchTask(this.callback, displayState, message, null));
                return;
            }
            case 1: {
                ConnectorCallback.DefaultImpls.onMessage(this, displayState, message);
                Dependencies dependencies = (Dependencies) this.owner;
                kotlinx.coroutines.CoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                MessageCallbackCoroutine messageCallbackCoroutine = new MessageCallbackCoroutine(this.callback, displayState, message, null);
                BuildersKt.launch(dependencies.ioScope, mainDispatcher, CoroutineStart.DEFAULT, messageCallbackCoroutine);
                return;
            }
            case 2:
                ConnectorCallback.DefaultImpls.onMessage(this, displayState, message);
                // Kind 2 forwards without a coroutine, so the outer callback runs on whatever
                // thread the connector used to call this.
                this.callback.onMessage(displayState, message);
                return;
            default: {
                ConnectorCallback.DefaultImpls.onMessage(this, displayState, message);
                TransactionSession transactionSession = (TransactionSession) this.owner;
                kotlinx.coroutines.CoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                SendMessageAction sendMessageAction = new SendMessageAction(this.callback, displayState, message, null);
                // The launch returns immediately, so onMessage does not wait for SendMessageAction
                // to reach the outer callback.
                BuildersKt.launch(transactionSession.ioScope, mainDispatcher, CoroutineStart.DEFAULT, sendMessageAction);
                return;
            }
        }
    }

    /**
     * Forwards a request for input the same way as onMessage: the default implementation first,
     * then direct delivery for kind 2 or a main-thread coroutine for the others.
     */
    @Override // com.calmeza.dm_sdk.external.model.ConnectorCallback
    public final void onRequest(RequestFlowEnum requestFlowEnum, Object obj) {
        switch (this.kind) {
            case 0: {
                ConnectorCallback.DefaultImpls.onRequest(this, requestFlowEnum, obj);
                PaymentSession paymentSession = (PaymentSession) this.owner;
                BuildersKt.launch(paymentSession.ioScope, kotlinx.coroutines.Dispatchers.getMain(), CoroutineStart.DEFAULT, new RequestDispatchTask(this.callback, requestFlowEnum, obj, null));
                return;
            }
            case 1: {
                ConnectorCallback.DefaultImpls.onRequest(this, requestFlowEnum, obj);
                Dependencies dependencies = (Dependencies) this.owner;
                kotlinx.coroutines.CoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                RequestCallbackCoroutine requestCallbackCoroutine = new RequestCallbackCoroutine(this.callback, requestFlowEnum, obj, null);
                BuildersKt.launch(dependencies.ioScope, mainDispatcher, CoroutineStart.DEFAULT, requestCallbackCoroutine);
                return;
            }
            case 2:
                ConnectorCallback.DefaultImpls.onRequest(this, requestFlowEnum, obj);
                this.callback.onRequest(requestFlowEnum, obj);
                return;
            default: {
                ConnectorCallback.DefaultImpls.onRequest(this, requestFlowEnum, obj);
                TransactionSession transactionSession = (TransactionSession) this.owner;
                kotlinx.coroutines.CoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                SendRequestAction sendRequestAction = new SendRequestAction(this.callback, requestFlowEnum, obj, null);
                // SendRequestAction carries the request enum and its payload unchanged to the
                // outer callback on the main thread.
                BuildersKt.launch(transactionSession.ioScope, mainDispatcher, CoroutineStart.DEFAULT, sendRequestAction);
                return;
            }
        }
    }
}
