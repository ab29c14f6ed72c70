/*
 * Defers one of two follow-ups on a card transaction as a Runnable, chosen by caseIndex. Variant 0
 * reruns product selection on the owner with the third argument false. Any other index asks the
 * owner's bcController to remove the card, passing a PaymentTask variant 5 built from the same
 * owner, products and params.
 */
package app.payment6;

import com.calmeza.dm_sdk.external.model.TransactionParams;

import java.util.ArrayList;

import app.payment.PaymentTask;
import kotlin.jvm.internal.Intrinsics;

public final class ProductTaskRunnable implements Runnable {
    public final int caseIndex;
    public final TransactionController owner;
    public final ArrayList products;
    public final TransactionParams params;

    public ProductTaskRunnable(TransactionController owner, ArrayList products, TransactionParams params, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.products = products;
        this.params = params;
    }

    @Override
    public void run() {
        switch (this.caseIndex) {
            case 0: {
                TransactionController transactionController = this.owner;
                // The captured owner and product list are null-checked before use; params is
                // passed on without a check.
                Intrinsics.checkNotNullParameter(transactionController, "this$0");
                ArrayList products = this.products;
                Intrinsics.checkNotNullParameter(products, "$products");
                transactionController.selectProducts(products, this.params, false);
                break;
            }
            default: {
                AbstractPaymentConnector abstractPaymentConnector = this.owner;
                Intrinsics.checkNotNullParameter(abstractPaymentConnector, "this$0");
                ArrayList products = this.products;
                Intrinsics.checkNotNullParameter(products, "$products");
                TransactionParams transactionParams = this.params;
                PaymentTask paymentTask = new PaymentTask(abstractPaymentConnector, products, transactionParams, 5);
                abstractPaymentConnector.bcController.removeCard(paymentTask);
                break;
            }
        }
    }
}
