/*
 * Runnable that prints a receipt for a stored transaction. Whatever caseId it holds, run always
 * ends in receiptHandler.printReceipt(store) after checking that both fields are non-null.
 */
package app.payment6;

import kotlin.jvm.internal.Intrinsics;
import com.calmeza.dm_sdk.external.model.TransactionStore;

public final class StoreTransactionTask2 implements Runnable {
    public final int caseId;
    public final ReceiptHandler receiptHandler;
    public final TransactionStore store;

    public StoreTransactionTask2(ReceiptHandler receiptHandler, TransactionStore transactionStore, int n) {
        this.caseId = n;
        this.receiptHandler = receiptHandler;
        this.store = transactionStore;
    }

    @Override
    public final void run() {
        ReceiptHandler handler;
        TransactionStore transactionStore;
        // Case 0 prints and returns. Every other value reaches the same print call after the
        // switch.
        switch (this.caseId) {
            case 0: {
                handler = this.receiptHandler;
                transactionStore = this.store;
                Intrinsics.checkNotNullParameter(handler, "this$0");
                Intrinsics.checkNotNullParameter(transactionStore, "$transactionStore");
                handler.printReceipt(transactionStore);
                return;
            }
            default:
                break;
        }
        handler = this.receiptHandler;
        transactionStore = this.store;
        Intrinsics.checkNotNullParameter(handler, "this$0");
        Intrinsics.checkNotNullParameter(transactionStore, "$transactionStore");
        handler.printReceipt(transactionStore);
    }
}
