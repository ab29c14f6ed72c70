/*
 * Receives an EncryptResult and a Boolean flag and hands them, with the stored controller, command
 * result, params, product, PIN flag, entry mode, outcome and CVV type, to
 * TransactionController.scheduleCardFlow. The kind field decides how the stored outcome is typed.
 * Kind 0 treats it as a CardResponse, and any other kind treats it as a PinResult. The call is
 * otherwise the same.
 */
package app.payment6;

import com.calmeza.dm_sdk.external.model.CvvTypeEnum;
import com.calmeza.dm_sdk.external.model.EncryptResult;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;

import app.emv.CardReaderType;
import app.emv.CardResponse;
import app.emv.CommandResult;
import app.emv.PinResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EncryptedResultHandler extends Lambda implements Function2 {

    public final int kind;
    public final TransactionController handler;
    public final CommandResult result;
    public final TransactionParams params;

    public final ProductPrepared product;

    public final boolean pinRequired;

    public final CardReaderType entryMode;
    /**
     * Holds a CardResponse for kind 0 and a PinResult for other kinds; invoke casts it accordingly
     * and throws ClassCastException on a mismatch.
     */
    public final Object outcome;
    public final CvvTypeEnum cvvType;

    /**
     * The kind argument comes last and must match the type of the outcome passed in.
     */
    public EncryptedResultHandler(
            TransactionController handler,
            CommandResult result,
            TransactionParams params,

            ProductPrepared product,
            boolean pinRequired,
            CardReaderType entryMode,
            Object outcome,
            CvvTypeEnum cvvType,
            int kind
    ) {
        super(2);
        this.kind = kind;
        this.handler = handler;
        this.result = result;
        this.params = params;
        this.product = product;
        this.pinRequired = pinRequired;
        this.entryMode = entryMode;
        this.outcome = outcome;
        this.cvvType = cvvType;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0:
                EncryptResult encryptResult = (EncryptResult) o;
                Boolean flag = (Boolean) o1;
                // Throws NullPointerException if the flag is null, so scheduleCardFlow is never
                // called with a null Boolean.
                flag.getClass();

                TransactionParams params = this.params;
                CardReaderType entryMode = this.entryMode;
                // The cast fixes the static type handed to scheduleCardFlow for this kind.
                CardResponse outcome = (CardResponse) this.outcome;

                this.handler.scheduleCardFlow(
                        this.result,
                        params,
                        this.product,
                        this.pinRequired,
                        entryMode,
                        outcome,
                        this.cvvType,
                        encryptResult,
                        flag);
                return Unit.INSTANCE;
            default:
                EncryptResult encryptResult2 = (EncryptResult) o;
                Boolean flag2 = (Boolean) o1;
                flag2.getClass();

                TransactionParams params2 = this.params;
                CardReaderType entryMode2 = this.entryMode;
                // Same forwarding as kind 0, but the outcome is typed as a PinResult.
                PinResult outcome2 = (PinResult) this.outcome;

                this.handler.scheduleCardFlow(
                        this.result,
                        params2,
                        this.product,
                        this.pinRequired,
                        entryMode2,
                        outcome2,
                        this.cvvType,
                        encryptResult2,
                        flag2);
                return Unit.INSTANCE;
        }
    }
}
