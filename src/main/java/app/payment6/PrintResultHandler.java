/*
 * Handles print and query callbacks for a receipt according to `variant`. Variant 0 starts a
 * PaymentTask for the QR query response and the stored operation. Variant 1 checks a print status:
 * a failure requests the PRINT_ERROR flow with a variant-2 handler as its callback, and success
 * finishes the receipt handler. Any other variant finishes with the stored operation and ignores
 * its argument, so the error flow ends the operation whatever it returns.
 */
package app.payment6;

import app.emv.PinpadStatus;
import app.payment.PaymentTask;
import com.calmeza.dm_sdk.external.model.QrCodeQueryResponse;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrintResultHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final int variant;
    public final ReceiptHandler this$0;
    /**
     * Operation record handed to PaymentTask and used to finish the receipt handler in the default
     * branch.
     */
    public final TransactionStore $operation;

    public PrintResultHandler(ReceiptHandler receiptHandler, TransactionStore operation, int variant) {
        super(1);
        this.variant = variant;
        this.this$0 = receiptHandler;
        this.$operation = operation;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0: {
                // The response is not null-checked here; it is passed on as received.
                QrCodeQueryResponse response = (QrCodeQueryResponse) o;
                androidx.room.O_2.startThread(31, new PaymentTask(this.this$0, response, this.$operation, 6));
                return Unit.INSTANCE;
            }
            case 1: {
                PinpadStatus printResponse = (PinpadStatus) o;
                Intrinsics.checkNotNullParameter(printResponse, "printResponse");
                // Any status other than OK counts as a print failure and goes to the PRINT_ERROR
                // flow.
                if (printResponse != PinpadStatus.OK) {
                    ReceiptHandler receiptHandler = this.this$0;
                    RequestFlowEnum requestFlowEnum = RequestFlowEnum.PRINT_ERROR;
                    // Variant 2 runs when the error flow answers and finishes with the stored
                    // operation.
                    PrintResultHandler printCallback = new PrintResultHandler(receiptHandler, this.$operation, 2);
                    receiptHandler.requestFlow(requestFlowEnum, null, printCallback);
                } else {
                    // An OK print finishes the operation as CANCELLED.
                    this.this$0.finish(TransactionStatus.CANCELLED);
                }
                return Unit.INSTANCE;
            }
            // Reached by variant 2 and any other value; the argument o is not used.
            default:
                this.this$0.finish(this.$operation);
                return Unit.INSTANCE;
        }
    }
}
