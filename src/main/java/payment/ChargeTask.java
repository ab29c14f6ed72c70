/*
 * Runnable that captures a target and three arguments and, when run, performs one of five payment
 * follow-ups chosen by kind. Kind 0 forwards an error to the messenger wrapped inside a kind-0
 * ChannelMessenger. Kinds 1 and 2 query a Pix charge by merchant charge id through a
 * ReceiptHandler or a PixPaymentController. Kind 3 hands a PrintAndTransactionTask to the card
 * controller's removeCard. Every other kind fills in a receipt template and prints it as a bitmap.
 * The fields are untyped and run casts them back, so a mismatch throws ClassCastException.
 */
package payment;

import app.payment2.PaymentImplementation;
import app.payment2.PrintAndTransactionTask;
import app.payment6.AbstractPaymentConnector;
import app.payment6.PaymentController;
import app.payment6.PixPaymentController;
import app.payment6.PrintReceiptLambda;
import app.payment6.ReceiptHandler;
import app.payment6.TransactionController;
import app.emv.CommandResult;
import app.utils.ViewUtilsBase;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;

import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.QrCodePixRequest;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import kotlin.text.StringsKt;

public final class ChargeTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * General form: the objects passed must match the casts that run makes for the given kind.
     */
    public ChargeTask(Object target, Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Kind 1 queries the charge later through the receipt handler. The callback is a Function1.
     */
    public ChargeTask(Function1 callback, QrCodePixRequest qrCodePixRequest, String merchantChargeId, ReceiptHandler receiptHandler) {
        this.kind = 1;
        this.target = receiptHandler;
        this.firstArg = merchantChargeId;
        this.secondArg = qrCodePixRequest;
        this.thirdArg = callback;
    }

    /**
     * Same argument order as the kind 1 constructor, but the target is a PixPaymentController.
     */
    public ChargeTask(Function1 callback, QrCodePixRequest qrCodePixRequest, String merchantChargeId, PixPaymentController pixPaymentController) {
        this.kind = 2;
        this.target = pixPaymentController;
        this.firstArg = merchantChargeId;
        this.secondArg = qrCodePixRequest;
        this.thirdArg = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The target's own callback must itself be a ChannelMessenger, as the copy
                // constructor sets up, so the error reaches the inner messenger.
                ChannelMessenger outer = (ChannelMessenger) this.target;
                ((ChannelMessenger) outer.callback).sendError((String) this.firstArg, (String) this.secondArg, this.thirdArg);
                return;
            case 1:
                ReceiptHandler receiptHandler = (ReceiptHandler) this.target;
                // These checks throw if the captured target or charge id is null, before any query
                // starts.
                Intrinsics.checkNotNullParameter(receiptHandler, "this$0");
                String merchantChargeId = (String) this.firstArg;
                Intrinsics.checkNotNullParameter(merchantChargeId, "$merchantChargeId");
                receiptHandler.queryCharge(merchantChargeId, (QrCodePixRequest) this.secondArg, (Function1) this.thirdArg);
                return;
            case 2:
                PixPaymentController pixPaymentController = (PixPaymentController) this.target;
                Intrinsics.checkNotNullParameter(pixPaymentController, "this$0");
                String pixMerchantChargeId = (String) this.firstArg;
                Intrinsics.checkNotNullParameter(pixMerchantChargeId, "$merchantChargeId");
                pixPaymentController.queryCharge(pixMerchantChargeId, (QrCodePixRequest) this.secondArg, (Function1) this.thirdArg);
                return;
            case 3:
                // The target must be a PaymentController; its bcController field is reached
                // through the AbstractPaymentConnector type.
                AbstractPaymentConnector paymentConnector = (PaymentController) this.target;
                Intrinsics.checkNotNullParameter(paymentConnector, "this$0");
                TransactionParams params = (TransactionParams) this.firstArg;
                TransactionStore store = (TransactionStore) this.secondArg;
                Device device = (Device) this.thirdArg;
                PrintAndTransactionTask printAndTransactionTask = new PrintAndTransactionTask(paymentConnector, params, store, device, 3);
                // The print-and-transaction task is passed to removeCard as its argument rather
                // than run here.
                paymentConnector.bcController.removeCard(printAndTransactionTask);
                return;
            default:
                TransactionController transactionController = (TransactionController) this.target;
                Intrinsics.checkNotNullParameter(transactionController, "this$0");
                TransactionParams transactionParams = (TransactionParams) this.firstArg;
                TransactionStore transactionStore = (TransactionStore) this.secondArg;
                CommandResult commandResult = (CommandResult) this.thirdArg;
                Intrinsics.checkNotNullParameter(commandResult, "$cardCommandOutput");
                PaymentImplementation paymentImplementation = transactionController.bcController;
                Context context = transactionController.context;
                // Both reads of the controller's context are checked, so a missing context throws
                // before anything is printed.
                Intrinsics.checkNotNull(context);
                Context context2 = transactionController.context;
                Intrinsics.checkNotNull(context2);
                Bitmap logo = transactionParams.getLogo();
                String transactionReceipt = transactionStore.getTransactionReceipt();
                // A stored receipt is a template. Each @ becomes a newline, and ${DATE} and
                // ${HOUR} become the store date as dd/MM/yyyy and HH:mm:ss. The NSU and
                // authorization placeholders are filled next, and every replacement is
                // case-sensitive.
                if (transactionReceipt != null) {
                    String receiptWithDate = StringsKt.replace(StringsKt.replace(StringsKt.replace(transactionReceipt, "@", "\n", false), "${DATE}", ViewUtilsBase.formatDate("dd/MM/yyyy", transactionStore.getDate()), false), "${HOUR}", ViewUtilsBase.formatDate("HH:mm:ss", transactionStore.getDate()), false);
                    String nsuAcquirer = transactionStore.getNsuAcquirer();
                    if (nsuAcquirer == null) {
                        // A missing acquirer NSU falls back to the literal 123, and the
                        // authorization code does the same, so "Code ${AUTH_CODE}" with no code
                        // yields "Code 123".
                        nsuAcquirer = "123";
                    }
                    // After the NSU is filled in, one fixed street text in the template is swapped
                    // for another.
                    String receiptWithNsu = StringsKt.replace(StringsKt.replace(receiptWithDate, "${NSU_ACQUIRER}", nsuAcquirer, false), "Example Road, 100", "Sample Lane, 200", false);
                    String authAcquirer = transactionStore.getAuthAcquirer();
                    if (authAcquirer == null) {
                        authAcquirer = "123";
                    }
                    transactionReceipt = StringsKt.replace(receiptWithNsu, "${AUTH_CODE}", authAcquirer, false);
                } else {
                    // With no stored receipt, an empty text is still rendered and printed under
                    // the heading and logo.
                    transactionReceipt = "";
                }
                // Renders the logo, heading and receipt into one bitmap and prints it through the
                // payment implementation. A PrintReceiptLambda carrying the controller, store,
                // params and card output handles the next step.
                paymentImplementation.printBitmap(context, ViewUtilsBase.renderReceiptBitmap(context2, logo, "VIA DO ESTABELECIMENTO", transactionReceipt), new PrintReceiptLambda(transactionController, transactionStore, transactionParams, commandResult));
                return;
        }
    }
}
