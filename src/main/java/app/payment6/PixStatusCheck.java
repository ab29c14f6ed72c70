/*
 * Acts on the PIX status in a QrCodePixResponse during a cancellation, updating the stored
 * transaction through the ReceiptHandler. REFUNDING marks the cancellation as pending and calls
 * requestPixQrCode again. REFUNDED marks it cancelled, shows an approval message and posts
 * StoreTransactionTask2 to the main thread. Any other status, including a missing payload, sets
 * the transaction back to CONFIRMED and fails with a rejection message.
 */
package app.payment6;

import kotlin.collections.CollectionsKt;
import android.os.Handler;
import android.os.Looper;

import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.PixStatusEnum;
import com.calmeza.dm_sdk.external.model.QrCodePixResponse;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import app.emv.DisplayState;
import app.emv.PinpadStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PixStatusCheck extends Lambda implements Function0 {
    public final QrCodePixResponse response;
    public final ReceiptHandler receiptHandler;
    public final TransactionStore store;
    public final Device device;

    public PixStatusCheck(QrCodePixResponse qrCodePixResponse, ReceiptHandler receiptHandler, TransactionStore transactionStore, Device device) {
        super(0);
        this.response = qrCodePixResponse;
        this.receiptHandler = receiptHandler;
        this.store = transactionStore;
        this.device = device;
    }

    @Override
    public final Object invoke() {
        QrCodePixResponse.QrCodePixResponsePayload payload = this.response.getPayload();
        // A missing payload gives a null status, which falls through to the rejection branch.
        PixStatusEnum status = payload != null ? payload.getStatus() : null;
        TransactionStore transactionStore = this.store;
        ReceiptHandler receiptHandler = this.receiptHandler;
        PinpadStatus pinpadStatus = PinpadStatus.REJECTED_TRANSACTION;
        if (status == PixStatusEnum.REFUNDING) {
            receiptHandler.updateStatus(transactionStore, TransactionStatus.PENDING_CANCELLATION);
            // While the refund is still in progress, the same store and device are passed to
            // requestPixQrCode again.
            receiptHandler.requestPixQrCode(transactionStore, this.device);
        } else if (status == PixStatusEnum.REFUNDED) {
            receiptHandler.updateStatus(transactionStore, TransactionStatus.CANCELLED);
            receiptHandler.showMessage(DisplayState.SUCCESS_MESSAGE, "Cancelamento aprovado");
            // StoreTransactionTask2 with case 1 runs on the main looper 1500 ms after the approval
            // message is shown.
            new Handler(Looper.getMainLooper()).postDelayed(new StoreTransactionTask2(receiptHandler, transactionStore, 1), 1500);
        } else {
            // Any status other than REFUNDING or REFUNDED counts as a failed cancellation, so the
            // transaction is set back to CONFIRMED before the failure is reported.
            receiptHandler.updateStatus(transactionStore, TransactionStatus.CONFIRMED);
            receiptHandler.fail(pinpadStatus, CollectionsKt.listOf("Cancelamento rejeitado.\nTente novamente mais tarde."), null);
        }
        return Unit.INSTANCE;
    }
}
