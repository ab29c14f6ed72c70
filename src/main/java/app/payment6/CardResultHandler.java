/*
 * Decides the next step after the pinpad reports the result of a card read, packaged as a
 * zero-argument Kotlin function that a TransactionController runs. The constructor captures the
 * read result, entry mode, transaction parameters, candidate products and whether a stripe
 * fallback is already under way. invoke first logs a summary of these values, then routes on the
 * pinpad status. Contactless communication errors start an ErrorRetryAction at once. An OK read
 * either rejects the entry mode or passes everything to
 * TransactionController.filterAndSelectProducts, and any other status may start an
 * ErrorRetryAction in mode 1 before being reported through the controller.
 */
package app.payment6;

import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import app.emv.CardReaderType;
import app.emv.CommandResult;
import app.emv.PinpadStatus;
import kotlin.jvm.functions.Function0;
import app.payment2.PaymentImplementation;
import kotlin.jvm.internal.Lambda;
import app.utils.Logger2;
import app.utils.ViewUtilsBase;

/**
 * Results leave only through the controller's dispatch methods or the retry and product-selection
 * calls, and every path of invoke returns Unit.INSTANCE.
 */
public final class CardResultHandler extends Lambda implements Function0 {
    public final CommandResult cardData;
    public final TransactionController controller;
    /**
     * True when this read is already the stripe fallback attempt; it blocks both the CARD_CHIP
     * rejection and a second fallback retry.
     */
    public final boolean fallbackStripe;
    /**
     * Products eligible for this sale; an empty list gives zero counts in the log and never
     * triggers the fallback retry.
     */
    public final ArrayList products;
    public final CardReaderType entryMode;
    public final TransactionParams params;

    public CardResultHandler(CommandResult commandResult, CardReaderType cardReaderType, TransactionParams transactionParams,
                             ArrayList arrayList, TransactionController paymentController2, boolean z10) {
        super(0);
        this.cardData = commandResult;
        this.controller = paymentController2;
        this.fallbackStripe = z10;
        this.products = arrayList;
        this.entryMode = cardReaderType;
        this.params = transactionParams;
    }

    @Override
    public final Object invoke() {
        CommandResult commandResult = this.cardData;
        PinpadStatus status = commandResult.status;

        StringBuilder logBuilder = new StringBuilder("Fallback result: ");
        boolean unrecoverable = ViewUtilsBase.isUnrecoverableError(status);
        logBuilder.append(unrecoverable)
                .append("\n Module has stripeMode: ");

        TransactionController paymentController2 = this.controller;
        // Only dereferences bcController, so a null bcController fails here; the stripe-mode entry
        // in the log is the constant true.
        paymentController2.bcController.getClass();
        logBuilder.append(true)
                .append("\n FallbackStripe: ");

        boolean fallbackStripe = this.fallbackStripe;
        logBuilder.append(fallbackStripe)
                .append("\n Product stripe qtd: ");

        ArrayList arrayList = this.products;
        int i10 = 0;

        // An empty list logs a stripe count of 0; otherwise each product whose getFallbackStripe
        // is true is counted, e.g. three products with two flagged log 2.
        if (arrayList != null && arrayList.isEmpty()) {
            i10 = 0;
        } else {
            Iterator iterator = arrayList.iterator();
            i10 = 0;

            while (iterator.hasNext()) {
                ProductPrepared productPrepared = (ProductPrepared) iterator.next();

                if (productPrepared.getFallbackStripe()) {
                    i10++;
                    // A count that passes Integer.MAX_VALUE wraps negative, so this raises
                    // ArithmeticException instead of logging a wrong value.
                    if (i10 < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
        }

        logBuilder.append(i10)
                .append("\n FallbackChip: ")
                .append(false)
                .append("\n Product chip qtd: ");

        int chipCount = 0;

        // Counts with the same getFallbackStripe test and overflow guard as the stripe count; the
        // chip fallback flag itself is logged as the constant false.
        if (arrayList == null || !arrayList.isEmpty()) {
            Iterator iterator = arrayList.iterator();

            while (iterator.hasNext()) {
                ProductPrepared productPrepared = (ProductPrepared) iterator.next();

                if (productPrepared.getFallbackStripe()) {
                    chipCount++;
                    if (chipCount < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
        }

        logBuilder.append(chipCount);
        // Logged before any branch, so every outcome, retries included, leaves this summary under
        // the handleGetCard tag.
        Logger2.logInfo(logBuilder.toString(), "handleGetCard");

        PinpadStatus pinStatus = status;
        PinpadStatus ctlssCommunicationError = PinpadStatus.CTLSS_COMMUNICATION_ERROR;

        TransactionParams transactionParams = this.params;
        PaymentImplementation paymentImplementation = paymentController2.bcController;

        // Both contactless device errors go straight to ErrorRetryAction in mode 0 and return,
        // skipping the product and fallback checks below.
        if (pinStatus == ctlssCommunicationError || pinStatus == PinpadStatus.EXTERNAL_CTLSS_DEVICE) {
            ErrorRetryAction errorRetryAction = new ErrorRetryAction(
                    paymentController2,
                    status,
                    arrayList,
                    transactionParams,
                    0
            );

            paymentImplementation.getClass();
            errorRetryAction.invoke();

            return Unit.INSTANCE;
        }

        if (pinStatus == PinpadStatus.OK) {
            CardReaderType entryMode = this.entryMode;

            // A successful contactless stripe read is not accepted: it is reported as
            // NONE_PRODUCTS instead of selecting a product.
            if (entryMode == CardReaderType.CONTACTLESS_STRIPE) {
                pinStatus = PinpadStatus.NONE_PRODUCTS;
                paymentController2.dispatchResult(pinStatus, pinStatus.getMessages(), null);
            } else if (entryMode == CardReaderType.MAGNETIC
                    && ViewUtilsBase.hasCardPrefix(commandResult)
                    && !fallbackStripe) {

                // A swiped card whose data passes ViewUtilsBase.hasCardPrefix is sent back as
                // CARD_CHIP unless this is already a stripe fallback, in which case the swipe goes
                // on to product selection.
                pinStatus = PinpadStatus.CARD_CHIP;
                paymentController2.dispatchResult(pinStatus, pinStatus.getMessages(), null);
            } else {
                TransactionController.filterAndSelectProducts(
                        this.cardData,
                        this.entryMode,
                        this.params,
                        this.products,
                        this.controller,
                        this.fallbackStripe
                );
            }
        } else {
            if (ViewUtilsBase.isUnrecoverableError(status)) {
                paymentImplementation.getClass();

                // The fallback retry runs only for an unrecoverable error, when no fallback is
                // under way and at least one product reports getFallbackStripe true; the search
                // stops at the first such product.
                if (!fallbackStripe
                        && (arrayList == null || !arrayList.isEmpty())) {

                    Iterator iterator = arrayList.iterator();
                    boolean hasFallbackStripe = false;

                    while (iterator.hasNext()) {
                        if (((ProductPrepared) iterator.next()).getFallbackStripe()) {
                            hasFallbackStripe = true;
                            break;
                        }
                    }

                    if (hasFallbackStripe) {
                        ErrorRetryAction retryAction = new ErrorRetryAction(
                                paymentController2,
                                status,
                                arrayList,
                                transactionParams,
                                1
                        );

                        paymentImplementation.getClass();
                        retryAction.invoke();

                        return Unit.INSTANCE;
                    }
                }
            }

            // Reached when no retry was started: contact EMV reads report the status through
            // dispatchMessageAsync, every other entry mode through dispatchResult, both with the
            // status's own messages.
            if (this.entryMode == CardReaderType.EMV_CONTACT) {
                paymentController2.dispatchMessageAsync(status, status.getMessages(), null);
            } else {
                paymentController2.dispatchResult(status, status.getMessages(), null);
            }
        }

        return Unit.INSTANCE;
    }
}
