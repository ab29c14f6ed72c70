/*
 * Connects and drives Pix payments: connect always opens the underlying connector with caching on,
 * startQueryWindow sets a deadline and starts polling a charge, and abort raises a flag the
 * polling checks. Each poll round runs a variant-7 ExpiryDateStep whose result reaches
 * PixQueryResponseHandler, which either passes a final status to the caller's callback or
 * schedules another round on mainHandler. printTransactionReceipt ends a transaction by either
 * closing the connector or printing a merchant receipt built from the stored template.
 */
package app.payment6;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.QrCodePixRequest;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import zalvaza.callbacks.GatewayClient;
import connectors.ConnectorBase;
import app.payment2.PaymentImplementation;
import app.pos.dao.ParamDao;
import app.pos.dao.TransactionDao;
import app.payment.PaymentTask;
import app.utils.ViewUtilsBase;

public class PixPaymentController extends AbstractPaymentConnector implements ConnectorBase {
    public GatewayClient apiClient;
    public TransactionDao transactionStore;
    public ParamDao terminal;
    /**
     * Epoch milliseconds after which queryCharge stops polling; it is zero until startQueryWindow
     * sets it, so an earlier queryCharge call returns null at once.
     */
    public long deadline;
    /**
     * Main-looper handler that delays the next query round.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When the parameters turn printing off, the connector is closed under clientName and
     * ConnectorTaskLambda continues with the store; otherwise a merchant copy is rendered and
     * printed, and PrintFlowLambda continues with the store and parameters.
     */
    public static final void printTransactionReceipt(PixPaymentController controller, TransactionParams params, TransactionStore store) {
        String receiptTemplate;
        // getClass() makes a null bcController throw NullPointerException before anything else
        // happens.
        controller.bcController.getClass();
        boolean printReceipt = params.getPrintReceipt();
        PaymentImplementation implementation = controller.bcController;
        if (!printReceipt) {
            implementation.close(controller.clientName, new ConnectorTaskLambda(0, controller, store));
        } else {
            Context ctx = controller.context;
            // Printing and rendering both use the controller's context; checkNotNull throws if it
            // is null.
            Intrinsics.checkNotNull(ctx);
            Context receiptCtx = controller.context;
            Intrinsics.checkNotNull(receiptCtx);
            Bitmap bitmap = params.getLogo();
            String templateVal = store.getTransactionReceipt();
            if (templateVal != null) {
                // "@" in the stored receipt marks line breaks; then each placeholder is replaced,
                // e.g. "${DATE}" with the store date as dd/MM/yyyy and "${HOUR}" as HH:mm:ss.
                receiptTemplate = StringsKt.replace(templateVal, "@", "\n", false);
                receiptTemplate = StringsKt.replace(receiptTemplate, "${DATE}", ViewUtilsBase.formatDate("dd/MM/yyyy", store.getDate()), false);
                receiptTemplate = StringsKt.replace(receiptTemplate, "${HOUR}", ViewUtilsBase.formatDate("HH:mm:ss", store.getDate()), false);
                String nsuAcquirerVal = store.getNsuAcquirer();
                if (nsuAcquirerVal == null) {
                    // A missing NSU or authorization code is printed as "123", so its placeholder
                    // never stays in the receipt.
                    nsuAcquirerVal = "123";
                }
                receiptTemplate = StringsKt.replace(receiptTemplate, "${NSU_ACQUIRER}", nsuAcquirerVal, false);
                String authCodeVal = store.getAuthAcquirer();
                if (authCodeVal == null) {
                    authCodeVal = "123";
                }
                receiptTemplate = StringsKt.replace(receiptTemplate, "${AUTH_CODE}", authCodeVal, false);
            } else {
                // Without a stored receipt an empty body is passed, and the bitmap is still
                // rendered and printed with the logo and header.
                receiptTemplate = "";
            }
            implementation.printBitmap(ctx, ViewUtilsBase.renderReceiptBitmap(receiptCtx, bitmap, "VIA DO ESTABELECIMENTO", receiptTemplate), new PrintFlowLambda(controller, store, params));
        }
    }

    @Override
    public final void connect(Context context, String clientName, ConnectorCallback connectorCallback, boolean useCache, Function0 onConnected) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(clientName, "clientName");
        Intrinsics.checkNotNullParameter(connectorCallback, "connectorCallback");
        // The useCache argument is ignored: the connector always connects with true, and
        // onConnected runs wrapped in a PaymentTask with this controller and context.
        super.connect(context, clientName, connectorCallback, true, new PaymentTask(this, context, onConnected));
    }

    @Override
    public final void abort() {
        Log.e("TAG", "cancel");
        // Only sets the flag; queryCharge reads it at the start of each round, so a query already
        // in flight is not cancelled.
        aborted = true;
    }

    public final void startQueryWindow(long timeoutSec, String transactionId, QrCodePixRequest request, Function1 callback) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        // Worked example: timeoutSec 60 puts the deadline 60000 ms after the current time, and the
        // first query is sent at once.
        deadline = timeoutSec * 1000 + System.currentTimeMillis();
        queryCharge(transactionId, request, callback);
    }

    /**
     * Queries the charge until the deadline passes or the query is aborted; then the callback gets null.
     */
    public void queryCharge(String merchantChargeId, QrCodePixRequest request, Function1 callback) {
        Intrinsics.checkNotNullParameter(merchantChargeId, "merchantChargeId");
        Log.e("TAG", ": " + System.currentTimeMillis() + " | " + deadline + " | " + aborted);
        // Checked before every round, so expiry or abort ends polling with a null callback instead
        // of another request.
        if (System.currentTimeMillis() >= deadline || aborted) {
            callback.invoke(null);
            return;
        }
        Log.e("TAG", "queryCharge1");
        GatewayClient client = apiClient;
        // Without apiClient no request is made and the callback is never invoked; the request
        // itself goes through the static GatewayClient.client that variant 7 reads.
        if (client != null) {
            PixQueryResponseHandler step = new PixQueryResponseHandler(callback, request, merchantChargeId, this);
            // Variant 7 only checks that the string is non-null, then builds the query from the
            // request and charge id.
            new ExpiryDateStep(request, merchantChargeId, step, client).invoke("Bearer TEST_TOKEN");
        }
    }
}
