/*
 * Serves as the callback in two PIX and card steps, chosen by constructor. Kind 0, created by
 * PixTransactionCreator, passes each QrCodeQueryResponse it receives into a new PixReceiptTask
 * with the stored record, controller, response, request and params. It hands that task to
 * androidx.room.O_2.startThread. Kind 1 validates typed input. A String of 3 to 5 characters goes
 * to TransactionController.requestExpirationDate with the stored text, params, product and CVV
 * type. Anything else cancels the operation.
 */
package app.payment6;

import com.calmeza.dm_sdk.external.model.CvvTypeEnum;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.QrCodePixRequest;
import com.calmeza.dm_sdk.external.model.QrCodePixResponse;
import com.calmeza.dm_sdk.external.model.QrCodeQueryResponse;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import java.util.ArrayList;

import app.emv.PinpadStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PixStatusCallback extends Lambda implements Function1 {
    public final int kind;
    public final TransactionParams params;
    /**
     * A TransactionStore for kind 0, the TransactionController for kind 1.
     */
    public final Object store;
    /**
     * The PixPaymentController for kind 0, a String passed on as text for kind 1.
     */
    public final Object flow;
    /**
     * A QrCodePixResponse for kind 0, the ProductPrepared for kind 1.
     */
    public final Object response;
    /**
     * A QrCodePixRequest for kind 0, the CvvTypeEnum for kind 1.
     */
    public final Object request;

    public PixStatusCallback(TransactionStore store, PixPaymentController flow, QrCodePixResponse response, QrCodePixRequest request, TransactionParams params) {
        super(1);
        this.kind = 0;
        this.store = store;
        this.flow = flow;
        this.response = response;
        this.request = request;
        this.params = params;
    }

    public PixStatusCallback(TransactionController handler, String text, TransactionParams params, ProductPrepared product, CvvTypeEnum cvvType) {
        super(1);
        this.kind = 1;
        this.store = handler;
        this.flow = text;
        this.params = params;
        this.response = product;
        this.request = cvvType;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                QrCodeQueryResponse queryResponse = (QrCodeQueryResponse) o;
                QrCodePixRequest request = (QrCodePixRequest) this.request;
                TransactionParams params = this.params;
                TransactionStore store = (TransactionStore) this.store;
                PixPaymentController flow = (PixPaymentController) this.flow;
                QrCodePixResponse pixResponse = (QrCodePixResponse) this.response;
                androidx.room.O_2.startThread(31, new PixReceiptTask(queryResponse, store, flow, pixResponse, request, params));
                return Unit.INSTANCE;
            default:
                String input;
                // Length is checked inclusively: "123" and "12345" pass. Null, "12", "123456" and
                // non-String values all dispatch CANCELED_OPERATION.
                if (o != null && o instanceof String && (input = (String) o).length() >= 3 && input.length() <= 5) {
                    ProductPrepared product = (ProductPrepared) this.response;
                    CvvTypeEnum type = (CvvTypeEnum) this.request;
                    String text = (String) this.flow;
                    TransactionParams par = this.params;
                    ((TransactionController) this.store).requestExpirationDate(text, par, product, type, input);
                } else {
                    PinpadStatus canceledOperation = PinpadStatus.CANCELED_OPERATION;
                    ArrayList messages = canceledOperation.getMessages();
                    ((TransactionController) this.store).dispatchResult(canceledOperation, messages, null);
                }
                return Unit.INSTANCE;
        }
    }
}
