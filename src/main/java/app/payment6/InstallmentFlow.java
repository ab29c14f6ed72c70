/*
 * Callback run once the products and installment count for a card are known. It writes the credit
 * type, transaction type and installment count into the TransactionParams. Kind 0 then asks
 * TransactionController for card verification using the first product. Kind 1 forces CREDIT and
 * validates the PAN first, with a CardInputStep as the next step. When there is no first product,
 * both kinds report a failure through sendFailure.
 */
package app.payment6;

import app.emv.CardReaderType;
import app.emv.CommandResult;
import app.emv.PinpadStatus;
import com.calmeza.dm_sdk.external.model.CreditType;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class InstallmentFlow extends Lambda implements Function2 {
    /**
     * The kind picks the branch: 0 for verification with the product's own type, any other value
     * for the credit-only path.
     */
    public final int kind;
    public final TransactionParams params;
    public final TransactionController handler;
    public final CommandResult listener;
    /**
     * Passed unchanged to requestCardVerification or CardInputStep.
     */
    public final boolean retryable;
    public final CardReaderType source;

    public InstallmentFlow(TransactionParams transactionParams, TransactionController transactionController, CommandResult commandResult, boolean z, CardReaderType cardReaderType, int i) {
        super(2);
        this.kind = i;
        this.params = transactionParams;
        this.handler = transactionController;
        this.listener = commandResult;
        this.retryable = z;
        this.source = cardReaderType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List<ProductPrepared> list = (List<ProductPrepared>) obj;
        Integer num = (Integer) obj2;
        switch (this.kind) {
            case 0: {
                // The credit type is NO_INSTALLMENT for a null count or a count up to 1, and
                // INSTALLMENT otherwise. For example, 1 gives NO_INSTALLMENT and 3 gives
                // INSTALLMENT.
                CreditType creditType2 = (num == null || num.intValue() <= 1) ? CreditType.NO_INSTALLMENT : CreditType.INSTALLMENT;
                TransactionParams transactionParams2 = this.params;
                transactionParams2.setCreditType(creditType2);
                ProductPrepared firstProduct;
                TypeTransaction productType;
                // A null or empty list, or a null first product or type, falls back to NONE.
                if (list == null || list.isEmpty() || (firstProduct = list.get(0)) == null || (productType = firstProduct.getType()) == null) {
                    productType = TypeTransaction.NONE;
                }
                transactionParams2.setType(productType);
                // The raw count is stored even when it is null or 0.
                transactionParams2.setInstallment(num);
                CardReaderType cardReaderType2 = this.source;
                TransactionController transactionController2 = this.handler;
                if (list != null && !list.isEmpty()) {
                    // For a non-empty list, the first product's type, or the NONE fallback, is
                    // set again.
                    transactionParams2.setType(productType);
                    CommandResult commandResult2 = this.listener;
                    // Only the first product is used and any others are ignored.
                    TransactionController.requestCardVerification(commandResult2, transactionController2, transactionParams2, list.get(0), this.retryable, cardReaderType2);
                } else {
                    // A null or empty list fails with UNUSED_APPLICATION, after credit type and
                    // installment have already been written to params.
                    transactionController2.sendFailure(cardReaderType2, PinpadStatus.UNUSED_APPLICATION);
                }
                return Unit.INSTANCE;
            }
            default: {
                CreditType creditType = (num == null || num.intValue() <= 1) ? CreditType.NO_INSTALLMENT : CreditType.INSTALLMENT;
                TransactionParams transactionParams = this.params;
                transactionParams.setCreditType(creditType);
                // This path sets CREDIT whatever type the product carries.
                transactionParams.setType(TypeTransaction.CREDIT);
                transactionParams.setInstallment(num);
                CardReaderType cardReaderType = this.source;
                TransactionController transactionController = this.handler;
                // Here an empty list is treated like a null one and fails with
                // PRODUCT_EMPTY.
                ProductPrepared productPrepared = list != null ? (ProductPrepared) (!list.isEmpty() ? list.get(0) : null) : null;
                if (productPrepared != null) {
                    CommandResult commandResult = this.listener;
                    // PAN validation runs before card input. CardInputStep holds everything needed
                    // to continue the flow once validation calls it.
                    TransactionController.validatePan(commandResult, productPrepared, new CardInputStep(transactionController, productPrepared, transactionParams, cardReaderType, commandResult, this.retryable));
                } else {
                    transactionController.sendFailure(cardReaderType, PinpadStatus.PRODUCT_EMPTY);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
