/*
 * Drives receipt printing for a PIX payment as a retry loop. Kind 1 receives the printer status,
 * and OK completes the transaction. Any other status asks the host for the PRINT_ERROR flow and
 * passes along a kind 0 lambda that prints the receipt again when invoked. Each failure can
 * therefore lead to another attempt.
 */
package app.payment6;

import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import app.emv.PinpadStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrintFlowLambda extends Lambda implements Function1 {
    public final int kind;
    public final PixPaymentController flow;
    public final TransactionParams params;
    public final TransactionStore store;

    /**
     * Builds a kind 0 instance; only the order of params and store tells it apart from the kind 1
     * constructor.
     */
    public PrintFlowLambda(PixPaymentController pixPaymentController, TransactionParams transactionParams, TransactionStore transactionStore) {
        super(1);
        this.kind = 0;
        this.flow = pixPaymentController;
        this.params = transactionParams;
        this.store = transactionStore;
    }

    public PrintFlowLambda(PixPaymentController pixPaymentController, TransactionStore transactionStore, TransactionParams transactionParams) {
        super(1);
        this.kind = 1;
        this.flow = pixPaymentController;
        this.store = transactionStore;
        this.params = transactionParams;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is ignored, so whatever value the prompt passes leads to a reprint.
                PixPaymentController.printTransactionReceipt(this.flow, this.params, this.store);
                return Unit.INSTANCE;
            default:
                PinpadStatus printResponse = (PinpadStatus) obj;
                Intrinsics.checkNotNullParameter(printResponse, "printResponse");
                PinpadStatus pinpadStatus = PinpadStatus.OK;
                PixPaymentController pixPaymentController = this.flow;
                if (printResponse != pinpadStatus) {
                    // The retry lambda gets the same controller, params and store, so the reprint
                    // covers the same transaction.
                    pixPaymentController.requestFlow(RequestFlowEnum.PRINT_ERROR, null, new PrintFlowLambda(this.flow, this.params, this.store));
                    return Unit.INSTANCE;
                }
                pixPaymentController.completeTransaction(this.store);
                return Unit.INSTANCE;
        }
    }
}
