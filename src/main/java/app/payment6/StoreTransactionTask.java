/*
 * Finishes a transaction. The stored TransactionStore is passed through
 * TransactionController.copyTransactionStore, and the result goes with the params and listener to
 * finishTransaction. Both kinds run the same steps.
 */
package app.payment6;

import app.emv.CommandResult;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreTransactionTask extends Lambda implements Function0 {
    public final int kind;
    public final TransactionController handler;
    public final TransactionStore store;
    public final TransactionParams params;
    public final CommandResult listener;

    public StoreTransactionTask(TransactionController transactionController, TransactionParams transactionParams, TransactionStore transactionStore, CommandResult commandResult, int i) {
        super(0);
        this.kind = i;
        this.handler = transactionController;
        this.params = transactionParams;
        this.store = transactionStore;
        this.listener = commandResult;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TransactionController transactionController = this.handler;
                // finishTransaction receives the result of copyTransactionStore rather than the
                // store held in this task.
                TransactionStore copyTransactionStore = TransactionController.copyTransactionStore(transactionController, this.store);
                transactionController.finishTransaction(this.params, copyTransactionStore, this.listener);
                return Unit.INSTANCE;
            default:
                TransactionController transactionController2 = this.handler;
                TransactionStore copyTransactionStore2 = TransactionController.copyTransactionStore(transactionController2, this.store);
                transactionController2.finishTransaction(this.params, copyTransactionStore2, this.listener);
                return Unit.INSTANCE;
        }
    }
}
