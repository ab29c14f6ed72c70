/*
 * Handles the gateway's TransactionResponse for a card transaction. If a response arrives and its
 * code is not 501, a PaymentTask is started with it. An error response is then handed to
 * ResultLambda, while a successful one goes to finishChipTransaction with a TransactionSendAction
 * in mode 1 as its continuation. With no response or code 501, the stored transaction is marked
 * PENDING_UNDO and saved, and finishChipTransaction runs with a null response and a ResponseLambda
 * continuation.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.emv.CardReaderType;
import app.emv.CommandResult;
import app.payment.PaymentTask;
import app.pos.dao.TransactionDao;

import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionRequest;
import com.calmeza.dm_sdk.external.model.TransactionResponse;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;

public final class TransactionResponseHandler extends Lambda implements Function0 {
    public final TransactionController controller;
    public final CardReaderType cardReaderType;
    public final CommandResult commandResult;
    public final TransactionParams params;
    public final TransactionRequest request;
    public final TransactionResponse response;
    public final TransactionStore store;
    public final ProductPrepared prepared;
    public final Device device;

    public TransactionResponseHandler(TransactionResponse transactionResponse, TransactionStore transactionStore, TransactionController transactionController, ProductPrepared productPrepared, CardReaderType cardReaderType, Device device, CommandResult commandResult, TransactionRequest transactionRequest, TransactionParams transactionParams) {
        super(0);
        this.response = transactionResponse;
        this.store = transactionStore;
        this.controller = transactionController;
        this.prepared = productPrepared;
        this.cardReaderType = cardReaderType;
        this.device = device;
        this.commandResult = commandResult;
        this.request = transactionRequest;
        this.params = transactionParams;
    }

    @Override
    public final Object invoke() {
        CardReaderType cardReaderType = this.cardReaderType;
        TransactionStore transactionStore = this.store;
        TransactionController transactionController = this.controller;
        TransactionResponse transactionResponse = this.response;
        // code 501 is handled like a missing response: the transaction is marked for undo
        if (transactionResponse != null && transactionResponse.getCode() != 501) {
            Device device = this.device;
            // PaymentTask in mode 9 receives every response that is handled, whether it is an
            // error or an approval, before either branch runs.
            androidx.room.O_2.startThread(31, new PaymentTask(transactionController, device, transactionResponse, 9));
            // For an error response no chip completion is done here; ResultLambda in mode 2 gets
            // the store, the prepared product, the reader type and the response.
            if (transactionResponse.getError()) {
                ProductPrepared productPrepared = this.prepared;
                TransactionResponse transactionResponse2 = this.response;
                androidx.room.O_2.startThread(31, new ResultLambda(transactionStore, this.controller, productPrepared, cardReaderType, transactionResponse2, 2));
            } else {
                TransactionRequest transactionRequest = this.request;
                TransactionParams transactionParams = this.params;
                TransactionResponse transactionResponse2 = this.response;
                CommandResult commandResult = this.commandResult;
                ProductPrepared productPrepared = this.prepared;
                TransactionController transactionController2 = this.controller;
                // This is the mode-1 constructor. It carries the response in its payload, so after
                // finishChipTransaction the step sees both the EmvData and the response.
                TransactionSendAction transactionSendAction = new TransactionSendAction(transactionStore, transactionResponse2, commandResult, device, productPrepared, transactionRequest, transactionController2, transactionParams);
                TransactionController.finishChipTransaction(transactionController2, productPrepared, cardReaderType, transactionResponse2, transactionSendAction);
            }
        } else {
            // The status is set before saving, so the saved row already reads PENDING_UNDO. If
            // settingsStore is null, the change stays only on the in-memory store.
            transactionStore.setTransactionStatus(TransactionStatus.PENDING_UNDO);
            TransactionDao transactionDao = transactionController.settingsStore;
            if (transactionDao != null) {
                transactionDao.updateTransactions(transactionStore);
            }
            ResponseLambda reloadCallback = new ResponseLambda(transactionStore, transactionController, cardReaderType, transactionResponse);
            // A null response is passed on purpose so the chip completion runs without host data.
            // ResponseLambda still receives the original response, which may be a 501 response or
            // null.
            TransactionController.finishChipTransaction(transactionController, this.prepared, cardReaderType, null, reloadCallback);
        }
        return Unit.INSTANCE;
    }
}
