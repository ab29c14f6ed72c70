/*
 * Two-step continuation around a card transaction, with the step chosen by constructor. Step 0 is
 * called with the gateway's TransactionResponse: it logs the response as JSON and starts a
 * TransactionResponseHandler with O_2.startThread. That handler passes a step-1 instance, carrying
 * the response, to finishChipTransaction. Step 1 is then called with the resulting EmvData and
 * starts an ApprovedTransactionAction with the store, EMV data and response. Both steps share the
 * store, command result, device, prepared product, request, controller and params.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.emv.CardReaderType;
import app.emv.CommandResult;
import app.emv.EmvData;
import app.utils.Logger2;

import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionRequest;
import com.calmeza.dm_sdk.external.model.TransactionResponse;
import com.calmeza.dm_sdk.external.model.TransactionStore;

public final class TransactionSendAction extends Lambda implements Function1 {

    public final int caseId;
    public final TransactionStore store;
    public final CommandResult commandResult;
    public final Device device;
    public final ProductPrepared prepared;
    public final TransactionRequest request;
    public final TransactionController controller;
    public final TransactionParams params;
    /**
     * Holds a CardReaderType in step 0 and a TransactionResponse in step 1. invoke casts it
     * according to caseId.
     */
    public final Object payload;

    /**
     * Step 0. The reader type is kept in payload for the handler that follows.
     */
    public TransactionSendAction(
            TransactionController transactionController,
            TransactionStore transactionStore,
            ProductPrepared productPrepared,
            CardReaderType cardReaderType,
            Device device,
            CommandResult commandResult,
            TransactionRequest transactionRequest,
            TransactionParams transactionParams) {
        super(1);
        this.caseId = 0;

        this.controller = transactionController;
        this.store = transactionStore;
        this.prepared = productPrepared;
        this.payload = cardReaderType;
        this.device = device;
        this.commandResult = commandResult;
        this.request = transactionRequest;
        this.params = transactionParams;
    }

    /**
     * Step 1. The response is kept in payload so it can travel with the EmvData that
     * finishChipTransaction produces.
     */
    public TransactionSendAction(
            TransactionStore transactionStore,
            TransactionResponse transactionResponse,
            CommandResult commandResult,
            Device device,
            ProductPrepared productPrepared,
            TransactionRequest transactionRequest,
            TransactionController transactionController,
            TransactionParams transactionParams) {
        super(1);
        this.caseId = 1;

        this.store = transactionStore;
        this.payload = transactionResponse;
        this.commandResult = commandResult;
        this.device = device;
        this.prepared = productPrepared;
        this.request = transactionRequest;
        this.controller = transactionController;
        this.params = transactionParams;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseId) {
            case 0: {
                TransactionResponse transactionResponse = (TransactionResponse) obj;
                // If serializing the response throws, only the log line changes to "null" and the
                // handler is still started. A null response also reaches the handler, which treats
                // it as missing.
                try {
                    Logger2.log("TransactionResponse sent: " + controller.serializer.toJson(transactionResponse), "sendTransaction");
                } catch (Exception e) {
                    Logger2.log("TransactionResponse sent: null", "sendTransaction");
                }
                CardReaderType cardReaderType = (CardReaderType) payload;
                androidx.room.O_2.startThread(31, new TransactionResponseHandler(transactionResponse, store, controller, prepared, cardReaderType, device, commandResult, request, params));
                return Unit.INSTANCE;
            }
            default: {
                EmvData emvData = (EmvData) obj;
                // The response comes from construction time, not from the argument. Only the
                // EmvData comes from the caller.
                TransactionResponse transactionResponse = (TransactionResponse) payload;
                androidx.room.O_2.startThread(31, new ApprovedTransactionAction(store, emvData, transactionResponse, commandResult, device, prepared, request, controller, params));
                return Unit.INSTANCE;
            }
        }
    }
}
