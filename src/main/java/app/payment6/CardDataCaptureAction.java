/*
 * Completes card capture once an expiry date is entered: the date goes onto the captured track,
 * the track is attached to the card read result, and both go to the controller's product-data
 * encryption. The CardEncryptCallback passed along carries the same controller, read result,
 * parameters, product and CVV type, so the flow can resume when encryption returns.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.calmeza.dm_sdk.external.model.CvvTypeEnum;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;

import app.track.TrackData2;
import app.emv.CardReaderType;
import app.emv.CommandResult;

public final class CardDataCaptureAction extends Lambda implements Function0 {
    public final TrackData2 cardInput;
    /**
     * Expiry date as entered; copied onto the track unchanged, with no format check in this class.
     */
    public final String entryValue;
    public final CommandResult cardInfoHolder;
    public final TransactionController paymentFlow;
    public final TransactionParams transactionParams;
    public final ProductPrepared productPrepared;
    public final CvvTypeEnum cvvType;

    public CardDataCaptureAction(TrackData2 track, String s, CommandResult commandResult, TransactionController controller, TransactionParams params, ProductPrepared prepared, CvvTypeEnum cte) {
        super(0);
        cardInput = track;
        entryValue = s;
        cardInfoHolder = commandResult;
        paymentFlow = controller;
        transactionParams = params;
        productPrepared = prepared;
        cvvType = cte;
    }

    @Override
    public final Object invoke() {
        cardInput.expirationDate = entryValue;
        cardInfoHolder.config = cardInput;
        CardReaderType readerType = cardInfoHolder.readerType;
        // A read result with no reader type is encrypted as MAGNETIC.
        if (readerType == null) {
            readerType = CardReaderType.MAGNETIC;
        }
        paymentFlow.encryptProductData(readerType, transactionParams, productPrepared, cardInput,
                new CardEncryptCallback(paymentFlow, cardInfoHolder, transactionParams, productPrepared, cvvType));
        return Unit.INSTANCE;
    }
}
