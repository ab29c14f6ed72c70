package app.payment6;

import com.calmeza.dm_sdk.external.model.TransactionStore;

/**
 * Prints the receipt for one stored transaction. Every caseId ends in printReceipt. Case 0 returns
 * early, and any other value makes the same call after the switch.
 */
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
        switch (this.caseId) {
            case 0: {
                handler = this.receiptHandler;
                transactionStore = this.store;
                Z4.i_2.e(handler, "this$0");
                Z4.i_2.e(transactionStore, "$transactionStore");
                handler.printReceipt(transactionStore);
                return;
            }
            default:
                break;
        }
        handler = this.receiptHandler;
        transactionStore = this.store;
        Z4.i_2.e(handler, "this$0");
        Z4.i_2.e(transactionStore, "$transactionStore");
        handler.printReceipt(transactionStore);
    }
}
