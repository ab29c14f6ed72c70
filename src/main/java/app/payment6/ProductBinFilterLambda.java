/*
 * Continues a card transaction once the card number is known, narrowing the prepared products to
 * the one that will drive the CVV step. Input that is absent, not a String or shorter than 16
 * characters cancels the operation, and a number that fails SystemProperties2.isValidCardNumber is
 * rejected. Otherwise products are filtered first by BIN range, then by application code for the
 * transaction type, then through ProductPreparedKt.removeBins. An empty result ends with
 * PRODUCT_EMPTY; otherwise the first remaining product decides whether the owner asks for the CVV
 * type or goes straight to a typed CVV.
 */
package app.payment6;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.calmeza.dm_sdk.external.model.CvvTypeEnum;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.ProductPreparedKt;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.emv.PinpadStatus;
import common.SystemProperties2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProductBinFilterLambda extends Lambda implements Function1 {
    public final TransactionController owner;
    public final ArrayList products;
    public final TransactionParams params;

    public ProductBinFilterLambda(TransactionController owner, ArrayList products, TransactionParams params) {
        super(1);
        this.owner = owner;
        this.products = products;
        this.params = params;
    }

    @Override
    public final Object invoke(Object it) {
        TransactionController owner = this.owner;
        PinpadStatus status;
        if (it != null && (it instanceof String)) {
            String pan = (String) it;
            if (pan.length() >= 16) {
                if (!SystemProperties2.isValidCardNumber(pan)) {
                    status = PinpadStatus.CARD_NUMBER_INVALID;
                    owner.dispatchResult(status, status.getMessages(), null);
                } else {
                    // Keep the products with a BIN range that contains the card number
                    ArrayList binMatches = new ArrayList();
                    Iterator it2 = this.products.iterator();
                    while (it2.hasNext()) {
                        Object element = it2.next();
                        // Stays false for a product with no bins or no ranges, so such a product
                        // never matches.
                        boolean z2 = false;
                        ParameterResponse.Payload.Bin bins = ((ProductPrepared) element).getBins();
                        if (bins != null) {
                            Iterable ranges = bins.getRanges();
                            if (ranges != null) {
                                ArrayList matchingRanges = new ArrayList();
                                for (Object rangeElement : ranges) {
                                    ParameterResponse.Payload.Bin.Range range = (ParameterResponse.Payload.Bin.Range) rangeElement;
                                    // Padding all three strings to 19 digits makes plain string
                                    // comparison act as numeric comparison: the start is filled
                                    // with 0s and the end with 9s, so a short prefix covers every
                                    // longer number under it. For example, the range 4111 to 4112
                                    // becomes 4111000000000000000 and 4112999999999999999, and the
                                    // PAN 4111111111111111 becomes 4111111111111111999, which lies
                                    // between them.
                                    String initial = StringsKt.padEnd(range.getInitial(), 19, '0');
                                    String finalBin = StringsKt.padEnd(range.getFinal(), 19, '9');
                                    String target = StringsKt.padEnd(pan, 19, '9');
                                    if (target.compareTo(initial) >= 0 && target.compareTo(finalBin) <= 0) {
                                        matchingRanges.add(rangeElement);
                                    }
                                }
                                // One matching range is enough to keep the product.
                                z2 = !matchingRanges.isEmpty();
                            }
                        }
                        if (z2) {
                            binMatches.add(element);
                        }
                    }
                    // Debit and voucher need application 2, credit needs application 1
                    ArrayList typeMatches = new ArrayList();
                    Iterator it4 = binMatches.iterator();
                    TransactionParams params = this.params;
                    while (it4.hasNext()) {
                        Object element = it4.next();
                        ProductPrepared productPrepared = (ProductPrepared) element;
                        Integer application;
                        boolean z;
                        // Any other transaction type, such as PIX, keeps no product here and so
                        // ends in PRODUCT_EMPTY below.
                        if ((params.getType() == TypeTransaction.DEBIT || params.getType() == TypeTransaction.VOUCHER)
                                && (application = productPrepared.getApplication()) != null && application.intValue() == 2) {
                            z = true;
                        } else if (params.getType() == TypeTransaction.CREDIT) {
                            Integer creditApplication = productPrepared.getApplication();
                            z = creditApplication != null && creditApplication.intValue() == 1;
                        } else {
                            z = false;
                        }
                        if (z) {
                            typeMatches.add(element);
                        }
                    }
                    // removeBins receives the card number as well as the filtered products, and
                    // the order of its output decides which product is chosen next.
                    List prods = CollectionsKt.toList((List) ProductPreparedKt.removeBins(typeMatches, pan));
                    if (prods.isEmpty()) {
                        status = PinpadStatus.PRODUCT_EMPTY;
                        owner.dispatchResult(status, status.getMessages(), null);
                    } else {
                        // Only the first remaining product is used, so the order of the original
                        // products list decides between several matches.
                        ProductPrepared selected = (ProductPrepared) prods.get(0);
                        // A product flagged emptyCvv lets the cardholder choose the CVV type
                        // first, continuing in ResponseLambda; otherwise the flow assumes the CVV
                        // exists and asks for it directly.
                        if (selected.getEmptyCvv()) {
                            owner.requestFlow(RequestFlowEnum.CVV_TYPE, null, new ResponseLambda(owner, pan, params, selected));
                        } else {
                            owner.requestCvvTyped(pan, params, selected, CvvTypeEnum.EXISTS);
                        }
                    }
                }
            } else {
                // A number shorter than 16 characters is treated as a cancellation, not as an
                // invalid card.
                status = PinpadStatus.CANCELED_OPERATION;
                owner.dispatchResult(status, status.getMessages(), null);
            }
        } else {
            status = PinpadStatus.CANCELED_OPERATION;
            owner.dispatchResult(status, status.getMessages(), null);
        }

        return Unit.INSTANCE;
    }
}
