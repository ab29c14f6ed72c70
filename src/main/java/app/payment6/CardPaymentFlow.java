/*
 * Decides how a card read continues once it is run with no arguments. When fallbackEnabled is
 * false, it reports CARD_WITH_INVALID_DATA for the entry mode through the controller's
 * sendFailure. When it is true, a magnetic-stripe read whose product asks for the stripe CVV or
 * the last digits goes to TransactionController.requestCardVerification. Every other read starts
 * the card flow directly with the CVV marked NOT_REQUESTED. The stored result, params, product and
 * cancel flag are passed on unchanged.
 */
package app.payment6;

import app.emv.CardReaderType;
import app.emv.CommandResult;
import app.emv.PinpadStatus;
import com.calmeza.dm_sdk.external.model.CvvTypeEnum;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardPaymentFlow extends Lambda implements Function0 {
    public final boolean fallbackEnabled;
    public final CardReaderType entryMode;
    public final ProductPrepared product;
    public final TransactionController handler;
    public final CommandResult result;
    public final TransactionParams params;
    public final boolean cancelOnFailure;

    public CardPaymentFlow(boolean fallbackEnabled, CardReaderType entryMode, ProductPrepared product, TransactionController handler, CommandResult result, TransactionParams params, boolean cancelOnFailure) {
        super(0);
        this.fallbackEnabled = fallbackEnabled;
        this.entryMode = entryMode;
        this.product = product;
        this.handler = handler;
        this.result = result;
        this.params = params;
        this.cancelOnFailure = cancelOnFailure;
    }

    @Override
    public final Object invoke() {
        CardReaderType entryMode = this.entryMode;
        if (this.fallbackEnabled) {
            CardReaderType magnetic = CardReaderType.MAGNETIC;
            TransactionParams params = this.params;
            ProductPrepared product;
            // The test reduces to: entry is MAGNETIC and (getRequestCvvStripe() or
            // getLastDigits()). For example, a chip read skips verification even when its product
            // requests the CVV, because the right-hand comparison fails. The product is only read
            // when the mode is MAGNETIC.
            if ((entryMode != magnetic || (product = this.product).getRequestCvvStripe() || product.getLastDigits()) && entryMode == magnetic) {
                TransactionController handler = this.handler;
                TransactionController.requestCardVerification(this.result, handler, params, this.product, this.cancelOnFailure, entryMode);
            } else {
                // Reached for non-magnetic reads and for magnetic reads whose product needs
                // neither check, so no CVV prompt is requested.
                CvvTypeEnum cvvType = CvvTypeEnum.NOT_REQUESTED;
                ProductPrepared prod = this.product;
                boolean cancel = this.cancelOnFailure;
                this.handler.startCardFlow(this.result, params, prod, cancel, entryMode, cvvType);
            }
        } else {
            PinpadStatus cardWithInvalidData = PinpadStatus.CARD_WITH_INVALID_DATA;
            this.handler.sendFailure(entryMode, cardWithInvalidData);
        }
        return Unit.INSTANCE;
    }
}
