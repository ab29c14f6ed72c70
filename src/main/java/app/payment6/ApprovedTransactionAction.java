/*
 * Records the outcome of a host-authorized card transaction on the shared TransactionStore once
 * the host response and the card's second EMV pass are known. invoke first copies the fields every
 * outcome needs, then takes one of three paths: card approval, card refusal, or no card-side
 * result at all. Both confirming paths fill the store with card and receipt data, update it
 * through the controller's DAO when one is set, persist it, show the approval message and run a
 * StoreTransactionTask synchronously. The refusal path instead marks the store for undo, stores it
 * and reports a failure through the controller.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.ReasonUndoEnum;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionRequest;
import com.calmeza.dm_sdk.external.model.TransactionResponse;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import app.track.TrackData2;
import app.emv.CommandResult;
import app.emv.DisplayState;
import app.emv.EmvData;
import app.emv.PinpadStatus;
import app.pos.dao.TransactionDao;
import app.utils.ViewUtilsBase;

public final class ApprovedTransactionAction extends Lambda implements Function0 {
    public final TransactionStore transactionStore;
    /**
     * Result of the card's second EMV pass; null means no card-side decision arrived, and invoke
     * then confirms the transaction rather than undoing it.
     */
    public final EmvData cardOutcome;
    public final TransactionResponse transactionResponse;
    /**
     * Card read result; its config holds the track data used for the masked PAN, and the whole
     * result feeds getDisplayName for the card hash.
     */
    public final CommandResult cardData;
    public final Device device;
    public final ProductPrepared productPrepared;
    public final TransactionRequest transactionRequest;
    public final TransactionController paymentHandler;
    public final TransactionParams transactionParams;

    public ApprovedTransactionAction(TransactionStore store, EmvData emvData, TransactionResponse response,
            CommandResult commandResult, Device device, ProductPrepared prepared, TransactionRequest request,
            TransactionController controller, TransactionParams params) {
        super(0);
        transactionStore = store;
        cardOutcome = emvData;
        transactionResponse = response;
        cardData = commandResult;
        this.device = device;
        productPrepared = prepared;
        transactionRequest = request;
        paymentHandler = controller;
        transactionParams = params;
    }

    @Override
    public final Object invoke() {
        TrackData2 track;
        EmvData emvData = cardOutcome;
        // Issuer script results and second EMV data are written before branching, so every path
        // stores them, including the undo path; with a null emvData both helpers receive null.
        transactionStore.setIssuerScriptsResults(ViewUtilsBase.toHexString(emvData != null ? emvData.config : null));
        transactionStore.setNsuAcquirer(transactionResponse.getPayload().getNsuAcquirer());
        transactionStore.setAuthAcquirer(transactionResponse.getPayload().getAuthCode());
        transactionStore.setEmvDataSecond(ViewUtilsBase.decodeUtf8(emvData != null ? emvData.secondEmvData : null));
        // Card approved after host approval: the store is kept for confirmation instead of being
        // undone.
        if (emvData != null && emvData.approved) {
            transactionStore.setTransactionStatus(TransactionStatus.PENDING_CONFIRMATION);
            // The card hash is sha256Base64 of the card display name concatenated with the
            // merchant code, which ties the hash to the merchant as well as the card.
            transactionStore.setHashCard(androidx.room.O_2.sha256Base64(ViewUtilsBase.getDisplayName(cardData) + device.getMerchantCode()));
            transactionStore.setBrand(productPrepared.getLabel());
            TransactionRequest.Card card = transactionRequest.getCard();
            transactionStore.setAuthentication(card != null ? card.getAuthentication() : null);
            TransactionRequest.Card card2 = transactionRequest.getCard();
            transactionStore.setEmvDataFirst(card2 != null ? card2.getEmvDataFirst() : null);
            transactionStore.setNsuResponse(transactionResponse.getPayload().getNsuResponse());
            transactionStore.setTransactionReceipt(transactionResponse.getPayload().getReceipt());
            track = cardData.config;
            // Without track data on the read result the masked PAN stays null.
            transactionStore.setPanMasked(track != null ? ViewUtilsBase.maskNumber(track) : null);
            transactionStore.setAcquirerName(transactionResponse.getPayload().getAcquirerName());
            TransactionDao dao = paymentHandler.settingsStore;
            TransactionController controller = paymentHandler;
            // The DAO is optional; without it only persistTransaction records the store.
            if (dao != null) {
                dao.updateTransactions(transactionStore);
            }
            controller.persistTransaction(transactionStore, null);
            controller.showMessage(DisplayState.SUCCESS_MESSAGE, "Transação aprovada");
            // The last argument selects the task's mode: 0 for this card-approved confirmation, 1
            // for the no-card-result branch further down.
            StoreTransactionTask storeTask = new StoreTransactionTask(controller, transactionParams, transactionStore, cardData, 0);
            // getClass() dereferences bcController, so a null bcController throws
            // NullPointerException before the store task runs.
            controller.bcController.getClass();
            storeTask.invoke();
        } else if (emvData != null) {
            transactionStore.setTransactionStatus(TransactionStatus.PENDING_UNDO);
            transactionStore.setNsuResponse(transactionResponse.getPayload().getNsuResponse());
            TransactionDao dao = paymentHandler.settingsStore;
            if (dao != null) {
                dao.updateTransactions(transactionStore);
            }
            TransactionController controller = paymentHandler;
            TransactionStore store = transactionStore;
            // MISSING_CARD means the card left the reader mid-transaction and is recorded as
            // REMOVED_CARD; any other status counts as DENIED_BY_CARD.
            store.setReasonUndo(emvData.status == PinpadStatus.MISSING_CARD ? ReasonUndoEnum.REMOVED_CARD : ReasonUndoEnum.DENIED_BY_CARD);
            controller.storeTransaction(store, null);
            PinpadStatus status = emvData.status;
            PinpadStatus missingCard = PinpadStatus.MISSING_CARD;
            PinpadStatus failStatus = status == missingCard ? missingCard : PinpadStatus.CARD_REJECTED;
            // The failure code is the payload's emvCode through parseIntOrDefault with 99 as the
            // default; a removed card reports MISSING_CARD with the single message "Cartão
            // removido", every other refusal reports CARD_REJECTED with that status's own
            // messages.
            controller.failTransaction(failStatus, status == missingCard ? CollectionsKt.arrayListOf(new String[]{"Cartão removido"}) : failStatus.getMessages(), ViewUtilsBase.parseIntOrDefault(99, transactionResponse.getPayload().getEmvCode()));
        } else {
            // No second EMV result: handled like an approval, filling the same fields as the
            // approved branch.
            transactionStore.setTransactionStatus(TransactionStatus.PENDING_CONFIRMATION);
            transactionStore.setHashCard(androidx.room.O_2.sha256Base64(ViewUtilsBase.getDisplayName(cardData) + device.getMerchantCode()));
            transactionStore.setBrand(productPrepared.getLabel());
            TransactionRequest.Card card = transactionRequest.getCard();
            transactionStore.setAuthentication(card != null ? card.getAuthentication() : null);
            TransactionRequest.Card card2 = transactionRequest.getCard();
            transactionStore.setEmvDataFirst(card2 != null ? card2.getEmvDataFirst() : null);
            transactionStore.setNsuResponse(transactionResponse.getPayload().getNsuResponse());
            track = cardData.config;
            transactionStore.setPanMasked(track != null ? ViewUtilsBase.maskNumber(track) : null);
            transactionStore.setAcquirerName(transactionResponse.getPayload().getAcquirerName());
            transactionStore.setTransactionReceipt(transactionResponse.getPayload().getReceipt());
            TransactionDao dao = paymentHandler.settingsStore;
            TransactionController controller = paymentHandler;
            if (dao != null) {
                dao.updateTransactions(transactionStore);
            }
            controller.persistTransaction(transactionStore, null);
            controller.showMessage(DisplayState.SUCCESS_MESSAGE, "Transação aprovada");
            // Mode 1 tells the task this confirmation had no card-side result, unlike mode 0
            // above.
            StoreTransactionTask storeTask = new StoreTransactionTask(controller, transactionParams, transactionStore, cardData, 1);
            controller.bcController.getClass();
            storeTask.invoke();
        }
        return Unit.INSTANCE;
    }
}
