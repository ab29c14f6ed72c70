/*
 * Handles a rejected TransactionResponse once an EmvData value arrives. It builds the message list
 * and EMV code from the response and runs an ErrorMessageSender through startThread(31, ...).
 * Contact EMV entry uses sender mode 0 and logs errorRemoveCardTransaction; every other entry mode
 * uses mode 1 and logs errorTransaction.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;
import kotlin.Unit;
import android.util.Log;

import app.emv.CardReaderType;
import app.emv.EmvData;
import app.utils.ViewUtilsBase;

import com.calmeza.dm_sdk.external.model.TransactionResponse;

import java.util.List;

public final class TransactionErrorHandler extends Lambda implements Function1 {
    public final CardReaderType entryMode;
    public final TransactionController manager;
    public final TransactionResponse response;

    public TransactionErrorHandler(CardReaderType cardReaderType, TransactionController transactionController, TransactionResponse transactionResponse) {
        super(1);
        this.entryMode = cardReaderType;
        this.manager = transactionController;
        this.response = transactionResponse;
    }

    @Override
    public final Object invoke(Object obj) {
        EmvData emvData = (EmvData) obj;
        // Only contact chip entry takes this branch; every other entry mode takes the second one.
        if (this.entryMode == CardReaderType.EMV_CONTACT) {
            TransactionController transactionController = this.manager;
            TransactionResponse transactionResponse = this.response;
            // An empty message array is replaced by a single fallback message, so the sender
            // always receives at least one line.
            List messages = transactionResponse.getMessages().length == 0 ? ArraysKt.toList(new String[]{"Transa\u00e7\u00e3o rejeitada"}) : ArraysKt.toList(transactionResponse.getMessages());
            // 99 is the default handed to parseIntOrDefault together with the payload's EMV code.
            Integer parseIntOrDefault = ViewUtilsBase.parseIntOrDefault(99, transactionResponse.getPayload().getEmvCode());
            transactionController.getClass();
            Log.e("TAG", "errorRemoveCardTransaction");
            // Apart from the log text, sender mode 0 versus 1 is the only difference between the
            // two branches.
            ErrorMessageSender transactionResultAction = new ErrorMessageSender(messages, transactionController, parseIntOrDefault, 0);
            androidx.room.O_2.startThread(31, transactionResultAction);
        } else {
            TransactionController transactionController2 = this.manager;
            TransactionResponse transactionResponse2 = this.response;
            List messages2 = transactionResponse2.getMessages().length == 0 ? ArraysKt.toList(new String[]{"Transa\u00e7\u00e3o rejeitada"}) : ArraysKt.toList(transactionResponse2.getMessages());
            Integer parseIntOrDefault2 = ViewUtilsBase.parseIntOrDefault(99, transactionResponse2.getPayload().getEmvCode());
            transactionController2.getClass();
            Log.e("TAG", "errorTransaction");
            ErrorMessageSender transactionResultAction2 = new ErrorMessageSender(messages2, transactionController2, parseIntOrDefault2, 1);
            androidx.room.O_2.startThread(31, transactionResultAction2);
        }
        return Unit.INSTANCE;
    }
}
