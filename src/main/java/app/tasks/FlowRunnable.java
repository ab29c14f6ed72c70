package app.tasks;

import app.payment6.PixPaymentController;

import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStore;

/**
 * Posted after an approved Pix charge: prints the receipt (or closes the session) for the stored
 * transaction.
 */
public final class FlowRunnable implements Runnable {
    public final PixPaymentController controller;
    public final TransactionParams params;
    public final TransactionStore store;
    public final int kind;

    public FlowRunnable(PixPaymentController controller, TransactionParams params, TransactionStore store, int kind) {
        this.controller = controller;
        this.params = params;
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void run() {
        PixPaymentController.printTransactionReceipt(controller, params, store);
    }
}
