/*
 * Builds a ConfirmationRequest from a stored transaction and sends it, with the follow-up handled
 * by an ExpiryDateStep in mode 5 that carries the caller's callback. Nothing is built into a
 * request or sent unless the controller's connectorHandler is set. When BuildConfig.MOCK is true,
 * the request is not sent at all: the step is posted to the main looper 1.5 seconds later.
 */
package app.payment6;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.os.Handler;
import android.os.Looper;

import app.emv.CardReaderType;
import app.tasks.RetryTask;

import com.calmeza.dm_sdk.BuildConfig;
import com.calmeza.dm_sdk.external.model.ConfirmationRequest;
import com.calmeza.dm_sdk.external.model.TransactionRequest;
import com.calmeza.dm_sdk.external.model.TransactionStore;

public final class ConfirmationRequestAction extends Lambda implements Function0 {
    public final TransactionController controller;
    public final Function1 callback;
    public final TransactionStore store;

    public ConfirmationRequestAction(TransactionStore transactionStore, TransactionController transactionController, Function1 countCallback) {
        super(0);
        this.store = transactionStore;
        this.controller = transactionController;
        this.callback = countCallback;
    }

    @Override
    public final Object invoke() {
        TransactionStore transactionStore = this.store;
        String string = transactionStore.getNsuResponse();
        // The request is keyed by the stored NSU response. If it is null, checkNotNull throws
        // before anything is sent.
        Intrinsics.checkNotNull(string);
        ConfirmationRequest confirmationRequest = new ConfirmationRequest(string);
        confirmationRequest.setMerchantCode(transactionStore.getMerchantCode());
        confirmationRequest.setLogicalNumber(transactionStore.getLogicalNumber());
        CardReaderType entryMode = transactionStore.getEntryMode();
        // A store with no entry mode is confirmed as a contact EMV card.
        CardReaderType cardReaderType = entryMode == null ? CardReaderType.EMV_CONTACT : entryMode;
        TransactionRequest.Card card = new TransactionRequest.Card(cardReaderType);
        card.setEmvDataFirst(transactionStore.getEmvDataFirst());
        card.setAuthentication(transactionStore.getAuthentication());
        card.setBrand(transactionStore.getBrand());
        card.setEmvDataSecond(transactionStore.getEmvDataSecond());
        card.setIssuerScripts(transactionStore.getIssuerScriptsResults());
        card.setTrack2(transactionStore.getTrack2());
        confirmationRequest.setCard(card);
        TransactionController transactionController = this.controller;
        // connectorHandler is the GatewayClient that DatabaseInitAction assigns. Until that has
        // run, this action builds the request and then drops it, and the callback is never handed
        // on.
        if (transactionController.connectorHandler != null) {
            Function1 countCallback = this.callback;
            ExpiryDateStep expiryDateStep = new ExpiryDateStep(transactionController, transactionStore, countCallback, 5);
            Boolean mock = BuildConfig.MOCK;
            Intrinsics.checkNotNullExpressionValue(mock, "MOCK");
            // In mock builds the step runs 1500 ms later on the main thread through RetryTask(19,
            // ...), and confirmationRequest goes unused.
            if (mock) {
                Looper looper = Looper.getMainLooper();
                new Handler(looper).postDelayed(new RetryTask(19, expiryDateStep), 1500L);
            } else {
                // In non-mock builds PaymentFlowLambda in mode 3 sends the request with this
                // authorization string, and the step receives the outcome.
                new PaymentFlowLambda(confirmationRequest, expiryDateStep, 3).invoke("Bearer TEST_TOKEN");
            }
        }
        return Unit.INSTANCE;
    }
}
