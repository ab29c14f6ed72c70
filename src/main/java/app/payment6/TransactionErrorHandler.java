package app.payment6;

import android.util.Log;

import app.emv.CardReaderType;
import app.emv.EmvData;
import app.utils.ViewUtilsBase;

import com.calmeza.dm_sdk.external.model.TransactionResponse;

import java.util.List;

/**
 * Turns a rejected transaction response into a result screen. The EMV data argument is cast but
 * not read.
 */
public final class TransactionErrorHandler extends Z4.j_2 implements Y4.l_2 {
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
    public final Object h(Object obj) {
        EmvData emvData = (EmvData) obj;
        // Contact EMV cards go through the remove-card result (flag 0). Every other entry mode
        // uses flag 1.
        if (this.entryMode == CardReaderType.EMV_CONTACT) {
            TransactionController transactionController = this.manager;
            TransactionResponse transactionResponse = this.response;
            // An empty message list is replaced with a single default rejection message.
            List messages = transactionResponse.getMessages().length == 0 ? K4.i_2.u0(new String[]{"Transa\u00e7\u00e3o rejeitada"}) : K4.i_2.u0(transactionResponse.getMessages());
            // The response's EMV code is parsed with 99 given as the default.
            Integer parseIntOrDefault = ViewUtilsBase.parseIntOrDefault(99, transactionResponse.getPayload().getEmvCode());
            transactionController.getClass();
            Log.e("TAG", "errorRemoveCardTransaction");
            TransactionResultAction transactionResultAction = new TransactionResultAction(messages, transactionController, parseIntOrDefault, 0);
            androidx.room.O_2.A(31, transactionResultAction);
        } else {
            TransactionController transactionController2 = this.manager;
            TransactionResponse transactionResponse2 = this.response;
            List messages2 = transactionResponse2.getMessages().length == 0 ? K4.i_2.u0(new String[]{"Transa\u00e7\u00e3o rejeitada"}) : K4.i_2.u0(transactionResponse2.getMessages());
            Integer parseIntOrDefault2 = ViewUtilsBase.parseIntOrDefault(99, transactionResponse2.getPayload().getEmvCode());
            transactionController2.getClass();
            Log.e("TAG", "errorTransaction");
            TransactionResultAction transactionResultAction2 = new TransactionResultAction(messages2, transactionController2, parseIntOrDefault2, 1);
            androidx.room.O_2.A(31, transactionResultAction2);
        }
        return J4.m_2.a;
    }
}
