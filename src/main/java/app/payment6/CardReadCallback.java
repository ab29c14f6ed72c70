/*
 * Card-read callback with two modes chosen by constructor. In mode 0 it is invoked with the chosen
 * CardReaderType: it locks the connector, picks the CVM prompt, shows it, and starts a timed card
 * read on bcController. For that read it passes a new mode-1 instance as the result callback. In
 * mode 1 it receives the read result and either reports a cancellation or hands a CommandResult to
 * CardResultHandler through O_2.startThread. Both modes share the same controller, params, flag
 * and product list.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Pair;
import android.content.Context;
import android.util.Log;

import app.dal.BtConnection;
import app.emv.CardReaderType;
import app.emv.CommandResult;
import app.emv.DisplayState;
import app.emv.PinpadStatus;
import app.emv.TransactionResult;
import app.payment7.CardFlow;
import app.pos.dao.ParamDao;

import com.calmeza.dm_sdk.external.model.ConnectorState;
import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.TransactionParams;

import java.util.ArrayList;

public final class CardReadCallback extends Lambda implements Function1 {
    /**
     * Set only by the constructors: 0 for the reader-type step and 1 for the read-result step. Any
     * value other than 0 takes the result path.
     */
    public final int caseId;
    public final TransactionController controller;
    public final boolean flag;
    public final TransactionParams params;
    public final ArrayList products;

    /**
     * Builds the result step (caseId 1). The Device argument is not kept; the other fields are
     * copied so the handler that follows gets the same params, flag and products.
     */
    public CardReadCallback(TransactionController transactionController, Device device, boolean bl, TransactionParams transactionParams, ArrayList arrayList) {
        super(1);
        this.caseId = 1;
        this.controller = transactionController;
        this.flag = bl;
        this.params = transactionParams;
        this.products = arrayList;
    }

    /**
     * Builds the reader-type step (caseId 0), which is the entry point of the read.
     */
    public CardReadCallback(TransactionController transactionController, TransactionParams transactionParams, boolean bl, ArrayList arrayList) {
        super(1);
        this.caseId = 0;
        this.controller = transactionController;
        this.params = transactionParams;
        this.flag = bl;
        this.products = arrayList;
    }

    @Override
    public final Object invoke(Object object) {
        switch (caseId) {
            case 0: {
                CardReaderType cardReaderType = (CardReaderType) object;
                // LOCKED is set before any prompt or read begins, for the whole card read.
                ConnectorState state = ConnectorState.LOCKED;
                TransactionController transactionController = this.controller;
                transactionController.setConnectorState(state);
                TransactionParams transactionParams = this.params;
                Log.e("CVM", "Amount: " + transactionParams.getAmount() + " | " + transactionController.getMaxAidValue());

                // True when the amount does not exceed the controller's maximum AID value. For
                // example, amount 5000 with a max of 10000 gives true, while 10001 gives false.
                // The same max value is also passed to startCardReadWithTimeout.
                boolean offlineValue = transactionParams.getAmount() <= transactionController.getMaxAidValue();
                Pair notification = CardFlow.selectCvm(
                    transactionParams, flag, cardReaderType, offlineValue
                );
                transactionController.notifyMessage((DisplayState) notification.getFirst(), (String) notification.getSecond());
                Context context = transactionController.context;
                // Both the Device lookup and the card read need a context. If controller.context
                // is null, checkNotNull throws here before any read starts.
                Intrinsics.checkNotNull(context);
                // The Device is obtained through BtConnection.create with a null third argument. A
                // null result throws at the following check.
                Object recipient = BtConnection.create(context, Device.class, null);
                Intrinsics.checkNotNull(recipient);
                Device device = (Device) recipient;
                Context context1 = transactionController.context;
                Intrinsics.checkNotNull(context1);

                MenuSelectionHandler menuHandler = new MenuSelectionHandler(transactionController, 1);

                long maxAidValue = transactionController.getMaxAidValue();
                ParamDao paramDao = transactionController.emvTableProvider;
                Intrinsics.checkNotNull(paramDao);

                // The result callback for the read is a mode-1 copy of this step, carrying the
                // same flag, params and products.
                CardReadCallback cardReadCallback = new CardReadCallback(this.controller, device, flag, transactionParams, products);

                CardFlow.startCardReadWithTimeout(
                    maxAidValue,
                    cardReaderType,
                    transactionController.bcController,
                    cardReadCallback, context1, device, transactionParams, menuHandler, paramDao, flag, false);

                return Unit.INSTANCE;
            }
            default: {
                // Mode 1 accepts a TransactionResult or a CommandResult. Any other non-null type
                // fails with ClassCastException at the CommandResult cast.
                Intrinsics.checkNotNullParameter(object, "getCardResponse");
                TransactionParams transactionParams = this.params;
                TransactionController transactionController = this.controller;
                if (object instanceof TransactionResult) {
                    TransactionResult transactionResult = (TransactionResult) object;
                    PinpadStatus status = transactionResult.status;
                    // A cancelled read ends the flow with the status's own message list and no
                    // code. Nothing is started after it.
                    if (status == PinpadStatus.CANCELED_OPERATION) {
                        Intrinsics.checkNotNull(status);
                        transactionController.dispatchResult(status, status.getMessages(), null);
                    } else {
                        // Any other TransactionResult is treated as a magnetic swipe: its
                        // trackData is wrapped in an OK CommandResult so CardResultHandler gets
                        // the same input type on both paths.
                        CardReaderType cardReaderType = CardReaderType.MAGNETIC;
                        CommandResult commandResult = new CommandResult(PinpadStatus.OK, cardReaderType, transactionResult.trackData, null, 112);
                        androidx.room.O_2.startThread(31,
                                new CardResultHandler(commandResult, cardReaderType, transactionParams, products, transactionController, flag));
                    }
                } else {
                    CommandResult commandResult = (CommandResult) object;
                    CardReaderType readerType = commandResult.readerType;
                    // A CommandResult with no reader type is treated as contact EMV.
                    CardReaderType cardReaderType = readerType == null ? CardReaderType.EMV_CONTACT : readerType;
                    androidx.room.O_2.startThread(31,
                            new CardResultHandler(commandResult, cardReaderType, transactionParams, products, transactionController, flag));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
