/*
 * Handles the result of a card-presence check, the TransactionResult it receives. It either passes
 * that result straight to the stored next callback or starts a card read with
 * CardFlow.startGetCard, using a reader type picked from the result code. The next callback,
 * context, device, params, menu handler, DAO and both flags given to the constructor are passed on
 * unchanged. The lambda only decides which of the two paths a result takes.
 */
package app.payment7;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.emv.CardReaderType;
import app.emv.PinpadStatus;
import app.emv.TransactionResult;
import app.payment2.PaymentImplementation;
import app.payment6.MenuSelectionHandler;
import app.pos.dao.ParamDao;
import kotlin.Unit;

import android.content.Context;

import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.TransactionParams;

public final class CardEntryLambda extends Lambda implements Function1 {

    /**
     * Kept as a Lambda but called as a Function1; the constructor's cast throws ClassCastException
     * if the callback given is not a Lambda subclass.
     */
    public final Lambda nextCallback;
    public final Context context;
    public final PaymentImplementation callbackHandler;
    public final MenuSelectionHandler terminal;
    public final Device device;
    public final TransactionParams params;
    public final boolean emvEnabled;
    public final boolean ctlsEnabled;
    public final ParamDao paymentListener;

    public CardEntryLambda(Function1 nextCallback, Context context, PaymentImplementation callbackHandler,
                           MenuSelectionHandler terminal, Device device, TransactionParams params,
                           boolean emvEnabled, boolean ctlsEnabled, ParamDao paymentListener) {
        super(1);
        this.nextCallback = (Lambda) nextCallback;
        this.context = context;
        this.callbackHandler = callbackHandler;
        this.terminal = terminal;
        this.device = device;
        this.params = params;
        this.emvEnabled = emvEnabled;
        this.ctlsEnabled = ctlsEnabled;
        this.paymentListener = paymentListener;
    }

    @Override
    public final Object invoke(Object resultObject) {
        TransactionResult checkEventCommandOutput = (TransactionResult) resultObject;
        Intrinsics.checkNotNullParameter(checkEventCommandOutput, "checkEventCommandOutput");

        // A cancelled operation starts no reader; the result goes unchanged to nextCallback.
        if (checkEventCommandOutput.status == PinpadStatus.CANCELED_OPERATION) {
            Lambda continuationImpl = this.nextCallback;
            ((Function1) continuationImpl).invoke(checkEventCommandOutput);
        } else {
            int i = checkEventCommandOutput.resultCode;
            // Result code 10 also goes straight on to nextCallback without starting a read.
            if (i == 10) {
                Lambda continuationImpl = this.nextCallback;
                ((Function1) continuationImpl).invoke(checkEventCommandOutput);
            } else {
                // the value is the event's ordinal plus one, 0 standing for none
                int intValue = i == 0 ? -1 : switch (i - 1) {
                    case 9 -> 1;
                    case 12 -> 2;
                    default -> 0;
                };

                // Traced: result code 13 gives i - 1 = 12, so intValue 2 selects CONTACTLESS_EMV.
                // Result code 0 gives -1, and an unlisted code gives 0; both fall to EMV_CONTACT.
                CardReaderType cardReaderType = intValue != 1 ? (intValue != 2 ? CardReaderType.EMV_CONTACT : CardReaderType.CONTACTLESS_EMV) : CardReaderType.MAGNETIC;

                // nextCallback is handed to the reader flow as its continuation. The literal true
                // and the two flags are positional, so their order must match startGetCard's
                // parameters.
                CardFlow.startGetCard(cardReaderType, this.callbackHandler, (Function1) nextCallback, this.context,
                        this.device, this.params, this.terminal, this.paymentListener, true, this.emvEnabled, this.ctlsEnabled);
            }
        }

        return Unit.INSTANCE;
    }

}
