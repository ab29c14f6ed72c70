/*
 * Drives the cancellation side of a payment on top of PixPaymentController, using the context,
 * DAOs, API client, deadline and payment controller that class supplies. requestPixQrCode turns a
 * stored transaction into a QR-code request and hands it to startQueryWindow with a
 * PrintResultHandler. queryCharge performs one charge lookup while the inherited deadline has not
 * passed. updateStatus and printReceipt record and print a cancelled transaction, the slip
 * carrying the logo set through configureLogo.
 */
package app.payment6;

import kotlin.text.StringsKt;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.QrCodePixRequest;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import java.util.Date;

import zalvaza.callbacks.GatewayClient;
import callbacks.TransactionCallback;
import app.pos.dao.ParamDao;
import app.pos.dao.TransactionDao;
import kotlin.jvm.functions.Function1;
import app.json.JsonSerializer;
import app.payment2.PaymentImplementation;
import kotlin.jvm.internal.Intrinsics;
import app.utils.ViewUtilsBase;

public final class ReceiptHandler extends PixPaymentController implements TransactionCallback {

    /**
     * Null until configureLogo is called; printReceipt passes it unchanged to the bitmap renderer.
     */
    public Bitmap logo;

    @Override
    public final void handleCancellation(TransactionStore data) {
        androidx.room.O_2.startThread(31, new ConnectorTaskLambda(5, this, data));
    }

    @Override
    public final void configureLogo(Bitmap logo) {
        // A null logo fails here with Kotlin's null-parameter exception instead of surfacing later
        // at print time.
        Intrinsics.checkNotNullParameter(logo, "logo");
        this.logo = logo;
    }

    @Override
    public final void queryCharge(String merchantChargeId, QrCodePixRequest qrCodePixRequest, final Function1 callback) {
        Intrinsics.checkNotNullParameter(merchantChargeId, "merchantChargeId");

        Log.e("TAG", ": " + System.currentTimeMillis() + " | " + this.deadline);

        // Once the wall-clock time reaches the inherited deadline, the callback receives null and
        // no request is made.
        if (System.currentTimeMillis() >= this.deadline) {
            callback.invoke(null);
            return;
        }

        Log.e("TAG", "queryCharge1");

        GatewayClient apiClient = this.apiClient;
        // With no API client nothing is queried and the callback is not invoked; otherwise an
        // ExpiryDateStep runs with a PixChargeQueryHandler that wraps the callback, request,
        // charge id and this handler.
        if (apiClient != null) {
            PixChargeQueryHandler pixChargeQueryHandler = new PixChargeQueryHandler(
                    callback,
                    qrCodePixRequest,
                    merchantChargeId,
                    this
            );
            new ExpiryDateStep(qrCodePixRequest, merchantChargeId, pixChargeQueryHandler, apiClient)
                    .invoke("Bearer TEST_TOKEN");
        }
    }

    public final void requestPixQrCode(
            TransactionStore transaction,
            Device device
    ) {
        String nsuAcquirer = transaction.getNsuAcquirer();
        // The acquirer NSU is required: a null value throws here before any request is built, and
        // it is later passed to startQueryWindow.
        Intrinsics.checkNotNull(nsuAcquirer);

        String logicalNumber = device.getLogicalNumber();
        String merchantCode = device.getMerchantCode();

        ParamDao paramDao = this.terminal;
        // Falls back to an empty product id when there is no ParamDao, no stored Pix model, or a
        // model without a product id; context must be non-null only when a ParamDao exists.
        String productId;
        if (paramDao != null) {
            Context context = this.context;
            Intrinsics.checkNotNull(context);
            ParameterResponse.Payload.PixModel model = paramDao.loadPixModel(context);
            if (model != null) {
                productId = model.getProductId();
                if (productId == null) {
                    productId = "";
                }
            } else {
                productId = "";
            }
        } else {
            productId = "";
        }

        // The two middle request fields are left null; only terminal identity and product id are
        // filled.
        QrCodePixRequest qrCodePixRequest = new QrCodePixRequest(
                logicalNumber,
                merchantCode,
                null,
                null,
                productId
        );

        startQueryWindow(
                40L,
                nsuAcquirer,
                qrCodePixRequest,
                new PrintResultHandler(this, transaction, 0)
        );
    }

    public final void updateStatus(TransactionStore transaction, TransactionStatus status) {
        transaction.setTransactionStatus(status);

        // Only a cancellation stamps the current time and rewrites the receipt, turning each
        // "PAGO" into "CANCELADO"; a null receipt stays null, and other statuses change just the
        // status field.
        if (status == TransactionStatus.CANCELLED) {
            transaction.setDate(new Date().getTime());

            String receipt = transaction.getTransactionReceipt();
            transaction.setTransactionReceipt(
                    receipt != null ? StringsKt.replace(receipt, "PAGO", "CANCELADO", false) : null
            );
        }

        TransactionDao transactionDao = this.transactionStore;
        // Without a TransactionDao the changes stay on the in-memory object only.
        if (transactionDao != null) {
            transactionDao.updateTransactions(transaction);
        }
    }

    public final void printReceipt(TransactionStore transaction) {
        Log.e(
                "TAG",
                "PrintReceipt " + transaction.getNsuAcquirer()
        );

        PaymentImplementation implementation = this.bcController;
        implementation.getClass();

        // When the transaction does not ask for a receipt, nothing is printed and finish is called
        // with CANCELLED directly.
        if (!transaction.getPrintReceipt()) {
            finish(TransactionStatus.CANCELLED);
            return;
        }

        Context context = this.context;
        Intrinsics.checkNotNull(context);

        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);

        Bitmap logo = this.logo;

        String receipt = "";

        String receiptConteudo = transaction.getTransactionReceipt();
        // Expands the stored template: each "@" becomes a line break, ${DATE} and ${HOUR} come
        // from the transaction date, a missing NSU or auth code becomes "123", and "PAGO" becomes
        // "CANCELADO". For example "PAGO@NSU ${NSU_ACQUIRER}" with NSU 987 becomes "CANCELADO", a
        // newline, then "NSU 987". A null template prints an empty body.
        if (receiptConteudo != null) {
            String step = StringsKt.replace(receiptConteudo, "@", "\n", false);

            // Date and hour come from the transaction's stored date, which updateStatus sets to
            // the cancellation time.
            step = StringsKt.replace(step, "${DATE}", ViewUtilsBase.formatDate("dd/MM/yyyy", transaction.getDate()), false);

            step = StringsKt.replace(step, "${HOUR}", ViewUtilsBase.formatDate("HH:mm:ss", transaction.getDate()), false);

            String nsu = transaction.getNsuAcquirer();
            if (nsu == null) {
                nsu = "123";
            }

            step = StringsKt.replace(step, "${NSU_ACQUIRER}", nsu, false);
            step = StringsKt.replace(step, "PAGO", "CANCELADO", false);

            String authCode = transaction.getAuthAcquirer();
            if (authCode == null) {
                authCode = "123";
            }

            receipt = StringsKt.replace(step, "${AUTH_CODE}", authCode, false);
        }

        Bitmap bitmap = ViewUtilsBase.renderReceiptBitmap(
                context2,
                logo,
                "VIA DO ESTABELECIMENTO\nCANCELAMENTO",
                receipt
        );

        implementation.printBitmap(
                context,
                bitmap,
                new PrintResultHandler(this, transaction, 1)
        );
    }
}
