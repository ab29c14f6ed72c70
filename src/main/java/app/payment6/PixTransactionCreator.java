package app.payment6;

import com.calmeza.dm_sdk.external.model.QrCodePixRequest;
import com.calmeza.dm_sdk.external.model.QrCodePixResponse;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import java.util.Date;

import app.emv.CardReaderType;
import app.emv.DisplayState;
import app.pos.dao.TransactionDao;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Run once after a PIX QR code is issued. It records a PENDING transaction whose id is "PIX_"
 * followed by the current epoch milliseconds. The amount and type come from the params, the
 * acquirer NSU is the payload's txId, and the entry mode is NONE. The record is inserted through
 * the controller's DAO when one exists. The QR code is then shown, the abort flag is cleared, and
 * a query window is started with a kind-0 PixStatusCallback that carries the record.
 */
public final class PixTransactionCreator extends Lambda implements Function0 {
    public final TransactionParams params;
    public final QrCodePixResponse response;
    public final PixPaymentController flow;
    public final QrCodePixRequest request;

    public PixTransactionCreator(TransactionParams params, QrCodePixResponse response, PixPaymentController flow, QrCodePixRequest request) {
        super(0);
        this.params = params;
        this.response = response;
        this.flow = flow;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        String transactionId = new StringBuilder("PIX_").append(new Date().getTime()).toString();

        TransactionParams params = this.params;
        long amount = params.getAmount();
        TypeTransaction type = params.getType();
        TransactionStatus status = TransactionStatus.PENDING;
        // A second Date is read here, so the stored time can differ by a few milliseconds from the
        // one in the id.
        long time = new Date().getTime();

        TransactionStore store = new TransactionStore(transactionId, amount, type, 0, status, time);

        QrCodePixResponse response = this.response;
        QrCodePixResponse.QrCodePixResponsePayload payload = response.getPayload();

        store.setNsuAcquirer(payload != null ? payload.getTxId() : null);

        store.setEntryMode(CardReaderType.NONE);

        PixPaymentController flow = this.flow;
        TransactionDao dao = flow.transactionStore;
        if (dao != null) {
            dao.insertTransactions(store);
        }

        DisplayState state = DisplayState.QRCODE_PIX;
        QrCodePixResponse.QrCodePixResponsePayload payloadQr = response.getPayload();
        Intrinsics.checkNotNull(payloadQr);

        flow.notifyMessage(state, payloadQr.getQrcode());

        // Cleared before querying starts, so an abort from an earlier operation does not end this
        // window.
        flow.aborted = false;

        String txId = response.getPayload().getTxId();
        QrCodePixRequest request = this.request;

        PixStatusCallback callback = new PixStatusCallback(store, flow, response, request, params);

        // The txId from the checked payload identifies what is queried. The callback gets the
        // stored record so it can be updated from the responses.
        flow.startQueryWindow(180L, txId, request, callback);
        return Unit.INSTANCE;
    }
}
