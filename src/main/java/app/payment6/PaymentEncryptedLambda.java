/*
 * Reports the card response held in errorInfo as a failure once encryption has produced its result
 * and slot-error flag. First it passes all captured transaction data, with the encryption result,
 * to SendAdviceAction through O_2.startThread. Then it fails the TransactionController with
 * errorInfo's status.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.emv.CardReaderType;
import app.emv.CardResponse;
import app.emv.CommandResult;
import app.emv.PinpadStatus;

import com.calmeza.dm_sdk.external.model.EncryptResult;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;

import androidx.room.O_2;

public final class PaymentEncryptedLambda extends Lambda implements Function2 {
    public final TransactionController owner;
    public final TransactionParams params;
    public final ProductPrepared prepared;
    public final CardResponse errorInfo;
    public final CommandResult limit;
    public final CardReaderType entryMode;

    public PaymentEncryptedLambda(TransactionController txController, TransactionParams params, ProductPrepared prepared, CardResponse errorInfo, CommandResult limit, CardReaderType entryMode) {
        super(2);
        this.owner = txController;
        this.params = params;
        this.prepared = prepared;
        this.errorInfo = errorInfo;
        this.limit = limit;
        this.entryMode = entryMode;
    }

    @Override
    public final Object invoke(Object encryptedValue, Object isCardSlotError) {
        EncryptResult encrypted = (EncryptResult) encryptedValue;
        Boolean slotError = (Boolean) isCardSlotError;
        // getClass throws NullPointerException on a null flag or controller, before
        // SendAdviceAction is created.
        slotError.getClass();
        TransactionController txController = this.owner;
        txController.getClass();
        TransactionParams params = this.params;
        CardReaderType inputType = this.entryMode;
        ProductPrepared pp = this.prepared;
        CommandResult pinpadOutput = this.limit;
        CardResponse cardResponse = this.errorInfo;
        // The advice action is created and handed on before either failure call below.
        O_2.startThread(31, new SendAdviceAction(txController, params, pp, pinpadOutput, cardResponse, encrypted, inputType, slotError));

        CardReaderType contactType = CardReaderType.EMV_CONTACT;
        // Contact EMV entry fails through failTransaction and every other entry mode through fail;
        // both get the status, its messages and null.
        if (inputType == contactType) {
            PinpadStatus status = this.errorInfo.status;
            txController.failTransaction(status, status.getMessages(), null);
        } else {
            PinpadStatus status = this.errorInfo.status;
            txController.fail(status, status.getMessages(), null);
        }

        return Unit.INSTANCE;
    }
}
