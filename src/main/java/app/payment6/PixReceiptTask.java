/*
 * Finishes a PIX payment from a status query, or starts a new query when there is no result. With
 * a response, the stored transaction is marked CONFIRMED only when the payload status is PAID, and
 * REJECTED otherwise. A plain-text receipt is built from the payload and set on the store, and the
 * store is written through the controller's TransactionDao. A confirmed payment shows a success
 * message and continues with FlowRunnable kind 3 after 1.5 seconds. A rejected one is dispatched
 * as REJECTED_TRANSACTION.
 */
package app.payment6;

import kotlin.collections.CollectionsKt;
import android.os.Handler;
import android.os.Looper;

import com.calmeza.dm_sdk.external.model.PixStatusEnum;
import com.calmeza.dm_sdk.external.model.QrCodePixRequest;
import com.calmeza.dm_sdk.external.model.QrCodePixResponse;
import com.calmeza.dm_sdk.external.model.QrCodeQueryResponse;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import java.util.Arrays;

import zalvaza.callbacks.GatewayClient;
import app.emv.DisplayState;
import app.emv.PinpadStatus;
import app.pos.dao.TransactionDao;
import app.tasks.FlowRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PixReceiptTask extends Lambda implements Function0 {
    public final QrCodeQueryResponse queryResponse;
    public final TransactionStore store;
    public final PixPaymentController flow;
    public final QrCodePixResponse pixResponse;
    public final QrCodePixRequest pixRequest;
    public final TransactionParams params;

    public PixReceiptTask(QrCodeQueryResponse qrCodeQueryResponse, TransactionStore transactionStore, PixPaymentController pixPaymentController, QrCodePixResponse qrCodePixResponse,
            QrCodePixRequest qrCodePixRequest, TransactionParams transactionParams) {
        super(0);
        this.queryResponse = qrCodeQueryResponse;
        this.store = transactionStore;
        this.flow = pixPaymentController;
        this.pixResponse = qrCodePixResponse;
        this.pixRequest = qrCodePixRequest;
        this.params = transactionParams;
    }

    @Override
    public final Object invoke() {
        String str;
        Number amount;
        String str2;
        String txId;
        String qrcode;
        PixPaymentController data = this.flow;
        QrCodeQueryResponse qrCodeQueryResponse = this.queryResponse;
        // Null means no query result is available, which leads to the new-query branch below.
        if (qrCodeQueryResponse != null) {
            QrCodeQueryResponse.QrCodeQueryResponsePayload payload = qrCodeQueryResponse.getPayload();
            PixStatusEnum status = payload != null ? payload.getStatus() : null;
            PixStatusEnum pixStatusEnum = PixStatusEnum.PAID;
            // A missing payload or status counts as not paid, so the transaction becomes REJECTED.
            TransactionStatus transactionStatus = status == pixStatusEnum ? TransactionStatus.CONFIRMED : TransactionStatus.REJECTED;
            TransactionStore transactionStore = this.store;
            transactionStore.setTransactionStatus(transactionStatus);
            data.getClass();
            QrCodeQueryResponse.QrCodeQueryResponsePayload receiptPayload = qrCodeQueryResponse.getPayload();
            // The receipt's status line repeats the PAID test: PAGO when paid, CANCELADO
            // otherwise.
            StringBuilder append = new StringBuilder("===== COMPROVANTE DE PAGAMENTO PIX =====\n\n").append("Status:    ").append((receiptPayload != null ? receiptPayload.getStatus() : null) == pixStatusEnum ? "PAGO" : "CANCELADO").append("\n\n").append("TxID:    ");
            // Each missing field prints as N/A, so no section of the receipt is left empty.
            if (receiptPayload == null || (txId = receiptPayload.getTxId()) == null) {
                txId = "N/A";
            }
            StringBuilder append2 = append.append(txId).append("\n\n").append("Valor:     ");
            if (receiptPayload == null || (amount = receiptPayload.getAmount()) == null) {
                str2 = "N/A";
            } else {
                // Formats with the default locale, so 12.5 prints as R$ 12.50 in an English locale
                // and R$ 12,50 in a Portuguese one.
                str2 = String.format("R$ %.2f", Arrays.copyOf(new Object[]{Double.valueOf(amount.doubleValue())}, 1));
            }
            StringBuilder append3 = append2.append(str2).append("\n\n").append("QR Code:\n");
            if (receiptPayload == null || (qrcode = receiptPayload.getQrcode()) == null) {
                str = "N/A";
            } else {
                str = qrcode;
            }
            String stringBuilder = append3.append(str).toString();
            Intrinsics.checkNotNullExpressionValue(stringBuilder, "comprovante.toString()");
            transactionStore.setTransactionReceipt(stringBuilder);
            TransactionDao transactionDao = data.transactionStore;
            // Without a DAO, the status and receipt are set only on the store object and not
            // written out.
            if (transactionDao != null) {
                transactionDao.updateTransactions(transactionStore);
            }
            if (transactionStore.getTransactionStatus() == TransactionStatus.CONFIRMED) {
                data.notifyMessage(DisplayState.SUCCESS_MESSAGE, "Transação aprovada");
                // The delay keeps the success message on screen for 1.5 seconds before
                // FlowRunnable kind 3 runs on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new FlowRunnable(data, this.params, transactionStore, 3), 1500L);
            } else {
                // The message depends on the aborted flag: cancelled operation when aborted,
                // expired time otherwise.
                data.dispatchResult(PinpadStatus.REJECTED_TRANSACTION, CollectionsKt.listOf(data.aborted ? "Operação cancelada" : "Tempo expirado"), null);
            }
        } else {
            GatewayClient apiClient = data.apiClient;
            // Without an API client, no new query is made and nothing is reported.
            if (apiClient != null) {
                // Needs a payload on the original PIX response; the txId taken from it is then
                // null-checked as transactionId.
                String txId2 = this.pixResponse.getPayload().getTxId();
                // A kind 1 callback reports a rejection when called, whatever it receives.
                PaymentStepLambda callback = new PaymentStepLambda(1, data);
                Intrinsics.checkNotNullParameter(txId2, "transactionId");
                QrCodePixRequest request = this.pixRequest;
                // ExpiryDateStep kind 6 receives the original request, the txId, the callback and
                // the client, and is invoked at once.
                new ExpiryDateStep(request, txId2, callback, apiClient, 6).invoke("Bearer TEST_TOKEN");
            }
        }
        return Unit.INSTANCE;
    }
}
