/*
 * Routes one callback result by `variant`: 0 handles a chip command output, 1 handles a PIN entry
 * result, and any other value handles a CVV string typed by the user. Variants 0 and 1 first reset
 * the controller's connector state to DEFAULT. On success they send the session's product data to
 * `encryptProductData` with a follow-up callback; on failure they report the pinpad status. The
 * CVV variant stores the value in the session's track data and restarts the card flow. The
 * captured transaction context is passed unchanged to whichever follow-up runs, and the first
 * constructor always builds variant 0.
 */
package app.payment6;

import app.emv.CardReaderType;
import app.emv.CardResponse;
import app.emv.CommandResult;
import app.emv.PinResult;
import app.emv.PinpadStatus;
import app.track.TrackData2;
import com.calmeza.dm_sdk.external.model.ConnectorState;
import com.calmeza.dm_sdk.external.model.CvvTypeEnum;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChipCommandHandler extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Chooses the branch in invoke: 0 for chip output, 1 for PIN result, and any other value for
     * CVV input.
     */
    public final int variant;
    /**
     * Controller that receives connector state changes, encryption requests, dispatched results
     * and card flow restarts.
     */
    public final TransactionController this$0;
    public final CommandResult $transactionSession;
    public final TransactionParams $transactionParams;
    public final ProductPrepared $prepared;
    public final CardReaderType $entryMode;
    public final boolean $softReject;
    public final CvvTypeEnum $cvvType;

    public ChipCommandHandler(CommandResult transactionSession, CardReaderType entryMode, CvvTypeEnum cvvType, ProductPrepared prepared, TransactionParams transactionParams, TransactionController controller, boolean softReject) {
        super(1);
        this.variant = 0;
        this.this$0 = controller;
        this.$transactionSession = transactionSession;
        this.$transactionParams = transactionParams;
        this.$prepared = prepared;
        this.$entryMode = entryMode;
        this.$softReject = softReject;
        this.$cvvType = cvvType;
    }

    /**
     * Takes an explicit variant, so a value such as 2 selects the CVV branch. The parameter order
     * differs from the first constructor.
     */
    public ChipCommandHandler(TransactionController controller, CommandResult transactionSession, TransactionParams transactionParams, ProductPrepared prepared, boolean softReject, CardReaderType entryMode, CvvTypeEnum cvvType, int variant) {
        super(1);
        this.variant = variant;
        this.this$0 = controller;
        this.$transactionSession = transactionSession;
        this.$transactionParams = transactionParams;
        this.$prepared = prepared;
        this.$softReject = softReject;
        this.$entryMode = entryMode;
        this.$cvvType = cvvType;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0: {
                CardResponse goOnChipCommandOutput = (CardResponse) o;
                Intrinsics.checkNotNullParameter(goOnChipCommandOutput, "goOnChipCommandOutput");
                // The reset runs before any branching, so success and failure both leave the
                // connector in DEFAULT.
                this.this$0.setConnectorState(ConnectorState.DEFAULT);
                PinpadStatus status = goOnChipCommandOutput.status;
                int statusWord = goOnChipCommandOutput.resultCode;
                // Continuing needs both an OK status and a resultCode other than 2. An OK output
                // with code 2 falls into the rejection branch below instead.
                if (status == PinpadStatus.OK && statusWord != 2) {
                    CommandResult commandResult = this.$transactionSession;
                    CardReaderType cardReaderType = commandResult.readerType;
                    // A session without a reader type is encrypted as MAGNETIC. The PIN branch and
                    // the rejection branch use the same default.
                    if (cardReaderType == null) {
                        cardReaderType = CardReaderType.MAGNETIC;
                    }
                    // The trailing 0 matches this chip-output variant; the PIN branch passes 1 to
                    // the same handler.
                    EncryptedResultHandler resultCallback = new EncryptedResultHandler(this.this$0, commandResult, this.$transactionParams, this.$prepared, this.$softReject, this.$entryMode, goOnChipCommandOutput, this.$cvvType, 0);
                    this.this$0.encryptProductData(cardReaderType, this.$transactionParams, this.$prepared, commandResult.config, resultCallback);
                } else if (statusWord == 2) {
                    goOnChipCommandOutput.status = PinpadStatus.CARD_REJECTED;
                    CommandResult commandResult2 = this.$transactionSession;
                    CardReaderType cardReaderType3 = commandResult2.readerType;
                    if (cardReaderType3 == null) {
                        cardReaderType3 = CardReaderType.MAGNETIC;
                    }
                    TrackData2 trackData = commandResult2.config;
                    this.this$0.encryptProductData(cardReaderType3, this.$transactionParams, this.$prepared, trackData, new PaymentEncryptedLambda(this.this$0, this.$transactionParams, this.$prepared, goOnChipCommandOutput, commandResult2, this.$entryMode));
                } else if (this.$entryMode == CardReaderType.EMV_CONTACT) {
                    this.this$0.dispatchMessageAsync(status, status.getMessages(), null);
                } else {
                    this.this$0.dispatchResult(status, status.getMessages(), null);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PinResult pinOutput = (PinResult) o;
                Intrinsics.checkNotNullParameter(pinOutput, "pinOutput");
                this.this$0.setConnectorState(ConnectorState.DEFAULT);
                PinpadStatus status = pinOutput.status;
                // Unlike the chip branch, no resultCode is checked here; only an OK status
                // continues to encryption.
                if (status == PinpadStatus.OK) {
                    CommandResult commandResult = this.$transactionSession;
                    CardReaderType cardReaderType = commandResult.readerType;
                    if (cardReaderType == null) {
                        cardReaderType = CardReaderType.MAGNETIC;
                    }
                    EncryptedResultHandler resultCallback = new EncryptedResultHandler(this.this$0, commandResult, this.$transactionParams, this.$prepared, this.$softReject, this.$entryMode, pinOutput, this.$cvvType, 1);
                    this.this$0.encryptProductData(cardReaderType, this.$transactionParams, this.$prepared, commandResult.config, resultCallback);
                } else {
                    this.this$0.dispatchResult(status, status.getMessages(), null);
                }
                return Unit.INSTANCE;
            }
            default: {
                // CVV typed by the user, accepted with 3 to 5 characters
                if (o instanceof String && ((String) o).length() >= 3 && ((String) o).length() <= 5) {
                    String cvv = (String) o;
                    CommandResult commandResult = this.$transactionSession;
                    TrackData2 trackData = commandResult.config;
                    // Without track data the CVV is dropped, but the card flow below still
                    // restarts.
                    if (trackData != null) {
                        trackData.cvv = cvv;
                    }
                    // Restarts with the same captured context, so the next attempt finds the CVV
                    // in the session's track data.
                    this.this$0.startCardFlow(commandResult, this.$transactionParams, this.$prepared, this.$softReject, this.$entryMode, this.$cvvType);
                } else {
                    // Input that is not a String, including null, or whose length falls outside 3
                    // to 5 (for example "12" or "123456") ends the operation as
                    // CANCELED_OPERATION.
                    PinpadStatus canceled = PinpadStatus.CANCELED_OPERATION;
                    ArrayList messages = canceled.getMessages();
                    this.this$0.dispatchResult(canceled, messages, null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
