/*
 * Drives one card read in two steps, chosen by which constructor built the object. The first step
 * receives the entry mode. It copies the type and amount from the transaction store into the
 * params, shows the message picked by CardFlow.selectCvm, and starts a timed card read. That read
 * gets a second-step handler sharing the same store, flag, params and device. The second step
 * receives the read's outcome. On success it starts the transaction from the returned track data.
 * Otherwise it reports the status, or, for unrecoverable errors when the flag is false, runs a
 * ResultLambda with the failed result.
 */
package app.payment6;

import android.content.Context;

import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import kotlin.Pair;
import kotlin.Unit;
import app.track.TrackData2;
import app.emv.CardReaderType;
import app.emv.CommandResult;
import app.emv.DisplayState;
import app.emv.PinpadStatus;
import app.emv.TransactionResult;
import app.payment2.PaymentImplementation;
import app.payment7.CardFlow;
import app.pos.dao.ParamDao;
import app.utils.ViewUtilsBase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardTransactionHandler extends Lambda implements Function1 {

    /**
     * 0 for the step that starts the read, 1 for the step that handles its result; each
     * constructor fixes it.
     */
    public final int kind;
    public final TransactionParams params;
    public final TransactionStore store;
    public final boolean flag;
    public final PaymentController flow;
    public final Device device;


    /**
     * Builds the read-starting step (kind 0).
     */
    public CardTransactionHandler(TransactionParams params, TransactionStore store, boolean flag, PaymentController flow, Device device) {
        super(1);
        this.kind = 0;
        this.params = params;
        this.store = store;
        this.flag = flag;
        this.flow = flow;
        this.device = device;
    }



    /**
     * The different parameter order selects this constructor, which builds the result-handling
     * step (kind 1).
     */
    public CardTransactionHandler(PaymentController flow, TransactionStore store, boolean flag, TransactionParams params, Device device) {
        super(1);
        this.kind = 1;
        this.flow = flow;
        this.store = store;
        this.flag = flag;
        this.params = params;
        this.device = device;
    }

    @Override
    public final Object invoke(Object obj) {

        switch (kind) {
            case 0: {
                CardReaderType entryMode = (CardReaderType) obj;

                TransactionStore store = this.store;
                TypeTransaction typeTransaction = store.getTypeTransaction();
                TransactionParams params = this.params;
                // This mutates the shared params object, so the result step built below sees the
                // same type and amount.
                params.setType(typeTransaction);
                params.setAmount(store.getAmount());
                boolean flag = this.flag;
                PaymentController flow = this.flow;
                // Calling getClass() throws NullPointerException if bcController is null, so a
                // missing controller fails before any message is shown.
                flow.bcController.getClass();
                flow.bcController.getClass();
                // The returned Pair carries the DisplayState and text passed straight to
                // notifyMessage.
                Pair result = CardFlow.selectCvm(params, flag, entryMode, true);

                flow.notifyMessage((DisplayState) result.getFirst(), (String) result.getSecond());

                Context context = flow.context;
                // The context and the EMV parameter DAO must exist before the read starts;
                // checkNotNull throws otherwise.
                Intrinsics.checkNotNull(context);

                MenuSelectionHandler menuHandler = new MenuSelectionHandler(flow, 1);
                ParamDao paramDao = flow.emvTableProvider;

                Intrinsics.checkNotNull(paramDao);

                Device device = this.device;


                // This second-step handler receives the read's outcome from CardFlow.
                CardTransactionHandler cardHandler = new CardTransactionHandler(flow, store, flag, params, device);
                CardFlow.startCardReadWithTimeout(
                        999999999999999L,
                        entryMode,
                        flow.bcController,
                        cardHandler,
                        context,
                        device,
                        params,
                        menuHandler,
                        paramDao,
                        flag,
                        true
                );



                return Unit.INSTANCE;
            }
            default: {
                Object getCardResponse = obj;
                // A null outcome throws here before any result is dispatched.
                Intrinsics.checkNotNullParameter(getCardResponse, "getCardResponse");

                boolean isTransactionResult = getCardResponse instanceof TransactionResult;
                TransactionStore store2 = this.store;
                boolean flag2 = this.flag;
                PaymentController flow2 = this.flow;
                CommandResult result;
                if (isTransactionResult) {
                    TransactionResult transactionResult = (TransactionResult) obj;
                    PinpadStatus pinpadStatus = transactionResult.status;
                    // A cancelled TransactionResult is reported with its own messages, and no
                    // transaction is started.
                    if (pinpadStatus == PinpadStatus.CANCELED_OPERATION) {
                        Intrinsics.checkNotNull(pinpadStatus);
                        flow2.dispatchResult(pinpadStatus, pinpadStatus.getMessages(), null);
                    } else {

                        // Any other TransactionResult status is treated as a read to process; its
                        // track data must be non-null.
                        TrackData2 config2 = transactionResult.trackData;
                        Intrinsics.checkNotNull(config2);
                        flow2.startTransaction(store2, config2, flag2);
                    }
                } else {
                    // Every outcome that is not a TransactionResult is cast to CommandResult;
                    // other types would throw ClassCastException.
                    result = (CommandResult) obj;
                    PinpadStatus pinpadStatus = PinpadStatus.OK;
                    PinpadStatus status = result.status;
                    if (status == pinpadStatus) {

                        TrackData2 config = result.config;
                        Intrinsics.checkNotNull(config);
                        flow2.startTransaction(store2, config, flag2);
                    } else {
                        // Only unrecoverable errors can take the ResultLambda path, and only when
                        // flag2 is false. Recoverable errors and flag2 being true both report the
                        // status directly.
                        if (ViewUtilsBase.isUnrecoverableError(status)) {
                            flow2.bcController.getClass();
                            if (flag2) {
                                flow2.dispatchResult(status, status.getMessages(), null);
                            } else {
                                PaymentImplementation implementation = flow2.bcController;
                                CommandResult commandResult = result;
                                Device device = this.device;
                                TransactionParams params = this.params;
                                ResultLambda action = new ResultLambda(flow2, commandResult, params, store2, device);
                                implementation.getClass();
                                // The action runs at once on the current thread rather than being
                                // scheduled.
                                action.invoke();
                            }
                        } else {
                            flow2.dispatchResult(status, status.getMessages(), null);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
