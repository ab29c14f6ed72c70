/*
 * Runs the same print-retry loop for card transactions on a TransactionController. Kind 1 handles
 * the printer status. A failure requests PRINT_ERROR with a kind 0 lambda that reruns
 * finishTransaction with the same params, store and callback. Success completes the transaction,
 * but first asks for card removal when the entry mode was EMV contact.
 */
package app.payment6;

import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import app.emv.CardReaderType;
import app.emv.CommandResult;
import app.emv.PinpadStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrintReceiptLambda extends Lambda implements Function1 {
    public final int kind;
    public final TransactionController flow;
    public final CommandResult callback;
    public final TransactionParams params;
    public final TransactionStore store;

    public PrintReceiptLambda(TransactionController transactionController, TransactionParams transactionParams, TransactionStore transactionStore, CommandResult commandResult) {
        super(1);
        this.kind = 0;
        this.flow = transactionController;
        this.params = transactionParams;
        this.store = transactionStore;
        this.callback = commandResult;
    }

    /**
     * Builds a kind 1 instance; only the order of params and store tells it apart from the kind 0
     * constructor.
     */
    public PrintReceiptLambda(TransactionController transactionController, TransactionStore transactionStore, TransactionParams transactionParams, CommandResult commandResult) {
        super(1);
        this.kind = 1;
        this.flow = transactionController;
        this.store = transactionStore;
        this.params = transactionParams;
        this.callback = commandResult;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Ignores its argument; the same params, store and callback are passed again.
                this.flow.finishTransaction(this.params, this.store, this.callback);
                return Unit.INSTANCE;
            default:
                PinpadStatus printResponse = (PinpadStatus) obj;
                Intrinsics.checkNotNullParameter(printResponse, "printResponse");
                PinpadStatus pinpadStatus = PinpadStatus.OK;
                TransactionController data = this.flow;
                if (printResponse != pinpadStatus) {
                    data.requestFlow(RequestFlowEnum.PRINT_ERROR, null, new PrintReceiptLambda(this.flow, this.params, this.store, this.callback));
                    return Unit.INSTANCE;
                }
                // Contact chip transactions complete only through PrintRetryTask kind 0, handed to
                // removeCard. Every other entry mode completes at once below.
                if (this.store.getEntryMode() == CardReaderType.EMV_CONTACT) {
                    data.bcController.removeCard(new PrintRetryTask(this.flow, this.store, 0));
                    return Unit.INSTANCE;
                }
                data.completeTransaction(this.store);
                return Unit.INSTANCE;
        }
    }
}
