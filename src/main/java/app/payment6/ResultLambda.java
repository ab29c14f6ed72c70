/*
 * Function0 holding one of three continuations of the card transaction flow, in generic fields
 * whose meaning depends on the case. Case 0, built by the first constructor, shows a pinpad error
 * and after 1.5 s posts a ChargeTask with the same params, transaction and device. Case 1 records
 * the second EMV data with a time-out undo reason, saves and stores the transaction, and reports a
 * rejection with the response code. Other cases mark the transaction REJECTED, save it and pass it
 * to finishChipTransaction with a TransactionErrorHandler.
 */
package app.payment6;

import android.os.Handler;
import android.os.Looper;

import app.emv.CardReaderType;
import app.emv.CommandResult;
import app.emv.DisplayState;
import app.emv.EmvData;
import app.emv.PinpadStatus;
import app.pos.dao.TransactionDao;
import app.utils.ViewUtilsBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import payment.ChargeTask;

import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.ReasonUndoEnum;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionResponse;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;

public final class ResultLambda extends Lambda implements Function0 {
    public final int $case;
    public final TransactionStore $tr;
    /**
     * The typing varies by case: in case 1, target is EmvData and source is the controller; in the
     * default case, target is the controller, source the ProductPrepared, extra the entry mode and
     * payload the response.
     */
    public final Object target;
    public final Object source;
    public final Object extra;
    public final Object payload;
    public ResultLambda(PaymentController controller, CommandResult bc, TransactionParams paramsTrans, TransactionStore tr, Device paramDevice) {
        super(0);
        this.$case = 0;
        this.target = controller;
        this.source = bc;
        this.extra = paramsTrans;
        this.$tr = tr;
        this.payload = paramDevice;
    }
    public ResultLambda(TransactionStore tr,Object target,Object source, CardReaderType f, TransactionResponse response,int caseId) {
        super(0);
        this.$case = caseId;
        this.$tr = tr;
        this.target = target;
        this.source = source;
        this.extra = f;
        this.payload = response;
    }
    @Override public final Object invoke() {

        switch ($case) {
            case 0: {

        DisplayState displayState = DisplayState.ERROR_MESSAGE;

        // The message shown on the display comes from the command result's status.
        PinpadStatus status = ((CommandResult)this.source).status;

        AbstractPaymentConnector abstractPaymentConnector = (PaymentController) target;
        abstractPaymentConnector.notifyMessage(displayState, status.message);

        Looper mainLooper = Looper.getMainLooper();
        // Posted 1.5 s later on the main looper, so the error message is shown before the task
        // runs.
        new Handler(mainLooper).postDelayed(new ChargeTask(abstractPaymentConnector, (TransactionParams) extra, this.$tr, (Device) this.payload, 3), 1500L);
        return Unit.INSTANCE;
    }
    case 1: {

        EmvData emvData = (EmvData) target;
        String dataStr = ViewUtilsBase.decodeUtf8(emvData != null ? emvData.secondEmvData : null);

        TransactionStore tr = $tr;
        tr.setEmvDataSecond(dataStr);
        // The time-out reason is set before the update, so both the saved row and the stored copy
        // carry it.
        tr.setReasonUndo(ReasonUndoEnum.TIME_OUT);

        TransactionController b = (TransactionController) source;

        TransactionDao transaction = b.settingsStore;
        if (transaction != null) {
            transaction.updateTransactions(tr);
        }
        // Stored with a null callback, unlike the BooleanSetter used in the batch check.
        b.storeTransaction(tr,null);

        PinpadStatus rejectStatus = PinpadStatus.REJECTED_TRANSACTION;

        // 999 is reported when there is no response; otherwise the response's code is used.
        int code = 999;
        TransactionResponse respSale = (TransactionResponse) payload;
        // Contact EMV reports through dispatchMessageAsync, and every other entry mode uses
        // dispatchResult.
        if (extra == CardReaderType.EMV_CONTACT) {
            if (respSale != null)
                code = respSale.getCode();
            b.dispatchMessageAsync(rejectStatus, rejectStatus.getMessages(),code);
        } else {
            if (respSale != null)
                code = respSale.getCode();
            b.dispatchResult(rejectStatus, rejectStatus.getMessages(),code);
        }

        return Unit.INSTANCE;
    }
    default: {

        TransactionController controller = (TransactionController) target;
        TransactionStatus status = TransactionStatus.REJECTED;

        TransactionStore tr = $tr;
        // The status is set to REJECTED and saved before finishChipTransaction runs.
        tr.setTransactionStatus(status);

        TransactionDao transaction = controller.settingsStore;

        if (transaction != null)
            transaction.updateTransactions(tr);


        CardReaderType f = (CardReaderType) extra;
        TransactionResponse response = (TransactionResponse) this.payload;

        TransactionErrorHandler reject = new TransactionErrorHandler(f, controller, response);

        TransactionController.finishChipTransaction(controller,(ProductPrepared) this.source,
                f,
                response,reject);

        return Unit.INSTANCE;
    }
}
    }
}
