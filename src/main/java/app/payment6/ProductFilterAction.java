/*
 * Builds the list of products a transaction may use and hands it to the next step of the
 * controller. It loads parameter tables, BINs, products and working keys through the controller's
 * ParamDao and merges them with prepareProducts. It then narrows the result through successive
 * filters on transaction type, installment rule, amount range, typed entry and pre-authorization.
 * A non-empty result goes to a PAN request when the sale is typed, and to product selection when
 * it is not. An empty or missing result, or a credit sale without a credit type, ends in
 * notifyError.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.Context;

import app.emv.PinpadStatus;
import app.pos.dao.ParamDao;
import app.utils.Logger2;

import com.calmeza.dm_sdk.external.model.CreditType;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.ProductPreparedKt;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import java.util.ArrayList;

public final class ProductFilterAction extends Lambda implements Function0 {
    public final TransactionParams transactionParams;
    public final TransactionController manager;

    public ProductFilterAction(TransactionParams transactionParams, TransactionController transactionController) {
        super(0);
        this.transactionParams = transactionParams;
        this.manager = transactionController;
    }

    @Override
    public final Object invoke() {
        TransactionParams params = this.transactionParams;
        TypeTransaction type = params.getType();
        CreditType creditType = params.getCreditType();
        TransactionController controller = this.manager;
        // Every read goes through controller.emvTableProvider again. When it is null, all three
        // lists stay null and prepareProducts receives nulls together with a newly built
        // GeneralParameters.
        ParamDao dao = controller.emvTableProvider;
        if (dao != null) {
            Context ctx = controller.context;
            // Throws NullPointerException if a DAO is present but the controller has no context.
            Intrinsics.checkNotNull(ctx);
            dao.loadTableContainer(ctx);
        }
        ParamDao dao2 = controller.emvTableProvider;
        ParameterResponse.Payload.GeneralParameters gp = null;
        if (dao2 != null) {
            Context ctx2 = controller.context;
            Intrinsics.checkNotNull(ctx2);
            gp = dao2.loadGeneralParameters(ctx2);
        }
        ParamDao dao3 = controller.emvTableProvider;
        ArrayList runArr = dao3 != null ? dao3.getAllBins() : null;
        ParamDao dao4 = controller.emvTableProvider;
        ArrayList bit1Arr = dao4 != null ? dao4.getAllProducts() : null;
        ParamDao dao5 = controller.emvTableProvider;
        ArrayList cross1Arr = dao5 != null ? dao5.getAllWorkingKeys() : null;
        Iterable products = ProductPreparedKt.prepareProducts(gp != null ? gp : new ParameterResponse.Payload.GeneralParameters(), runArr, bit1Arr, cross1Arr);
        // Credit without a credit type is rejected before any filtering, because the installment
        // rule below would otherwise drop every credit product.
        if (params.getType() == TypeTransaction.CREDIT && params.getCreditType() == null) {
            PinpadStatus status = PinpadStatus.NO_CREDIT_INSTALLMENT_SELECTED;
            controller.notifyError(status, status.getMessages(), null);
        } else {
            Logger2.info(
                    "Product filter params: \nCredit type: " + creditType +
                            "\nTransactionParams: " + controller.serializer.toJson(params),
                    "TAG"
            );
            ArrayList<ProductPrepared> result = null;
            if (products != null) {
                ArrayList<ProductPrepared> filteredType = new ArrayList<>();
                for (Object x : products) {
                    ProductPrepared product = (ProductPrepared) x;
                    // Type NONE works as a wildcard and keeps every product.
                    if (product.getType() == type || type == TypeTransaction.NONE) {
                        filteredType.add(product);
                    }
                }
                // filter 2: installment rules, only for credit transactions
                ArrayList<ProductPrepared> filteredDebit = new ArrayList<>();
                for (Object x : filteredType) {
                    ProductPrepared p = (ProductPrepared) x;
                    TypeTransaction txType = type;
                    CreditType creditType1 = creditType;
                    // Debit, voucher and NONE pass every product. For credit, NO_INSTALLMENT keeps
                    // products whose max installment is 0 or 1, and INSTALLMENT keeps products
                    // whose min installment is above 1. For example, a NO_INSTALLMENT sale drops a
                    // product with max 12. Any other credit type keeps nothing.
                    if (txType == TypeTransaction.DEBIT
                            || txType == TypeTransaction.VOUCHER
                            || txType == TypeTransaction.NONE
                            || (creditType1 == CreditType.NO_INSTALLMENT && p.getMaxInstallment() == 0)
                            || (creditType1 == CreditType.NO_INSTALLMENT && p.getMaxInstallment() == 1)
                            || (creditType1 == CreditType.INSTALLMENT && p.getMinInstallment() > 1)) {
                        filteredDebit.add(p);
                    }
                }
                // filter 3: amount within the product's range
                ArrayList<ProductPrepared> filteredMinAmount = new ArrayList<>();
                for (Object x : filteredDebit) {
                    ProductPrepared p = (ProductPrepared) x;
                    // Both bounds are inclusive: an amount of 5000 passes a product whose min and
                    // max are both 5000.
                    if (params.getAmount() >= p.getMinAmount()) {
                        filteredMinAmount.add(p);
                    }
                }
                ArrayList<ProductPrepared> filteredMaxAmount = new ArrayList<>();
                for (Object x : filteredMinAmount) {
                    ProductPrepared p = (ProductPrepared) x;
                    if (params.getAmount() <= p.getMaxAmount()) {
                        filteredMaxAmount.add(p);
                    }
                }
                ArrayList<ProductPrepared> filteredTyped = new ArrayList<>();
                for (Object x : filteredMaxAmount) {
                    ProductPrepared p = (ProductPrepared) x;
                    // Typed sales keep only products whose getTyped() is true; other sales keep
                    // every product.
                    if ((params.isTyped() && p.getTyped()) || !params.isTyped()) {
                        filteredTyped.add(p);
                    }
                }
                ArrayList<ProductPrepared> filteredAllowPreAuth = new ArrayList<>();
                for (Object x : filteredTyped) {
                    ProductPrepared p = (ProductPrepared) x;
                    // The match must be exact: a pre-auth sale needs allowPreAuth true and a
                    // normal sale needs it false, so pre-auth products never reach normal sales.
                    if (params.isPreAuth() == p.getAllowPreAuth()) {
                        filteredAllowPreAuth.add(p);
                    }
                }
                result = filteredAllowPreAuth;
            }
            if (result != null && !result.isEmpty()) {
                // Typed sales first request the PAN and let ProductBinFilterLambda narrow the
                // list. Other sales go straight to selectProducts with false as the third
                // argument.
                if (params.isTyped()) {
                    ProductBinFilterLambda panAction = new ProductBinFilterLambda(controller, result, params);
                    controller.requestFlow(
                            RequestFlowEnum.PAN,
                            null,
                            panAction
                    );
                } else {
                    controller.selectProducts(result, params, false);
                }
            } else {
                // This branch is reached both when prepareProducts returned null and when every
                // product was filtered out.
                Logger2.warn("Products empty after filter", "TAG");
                PinpadStatus status = PinpadStatus.NONE_PRODUCTS;
                controller.notifyError(status, status.getMessages(), null);
            }
        }

        return Unit.INSTANCE;
    }
}
