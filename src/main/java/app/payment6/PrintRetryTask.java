/*
 * Calls completeTransaction on the captured controller and store when invoked, as in the
 * removeCard call after a successful print.
 */
package app.payment6;

import com.calmeza.dm_sdk.external.model.TransactionStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrintRetryTask extends Lambda implements Function0 {
    public final int kind;
    public final TransactionController flow;
    public final TransactionStore store;

    /**
     * kind is stored, but both branches of invoke do the same thing, so its value makes no
     * difference.
     */
    public PrintRetryTask(TransactionController transactionController, TransactionStore transactionStore, int kind) {
        super(0);
        this.kind = kind;
        this.flow = transactionController;
        this.store = transactionStore;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TransactionController transactionController = this.flow;
                TransactionStore store = this.store;
                transactionController.completeTransaction(store);
                return Unit.INSTANCE;
            default:
                TransactionController transactionController2 = this.flow;
                TransactionStore store2 = this.store;
                transactionController2.completeTransaction(store2);
                return Unit.INSTANCE;
        }
    }
}
