/*
 * Receives an encryption result and a Boolean flag, then forwards both together with the captured
 * session, parameters, prepared product, soft-reject flag, entry mode and CVV type to the
 * controller's scheduleCardFlow. It holds no state beyond those captured values and returns Unit
 * once the call is made.
 */
package app.payment6;

import app.emv.CardReaderType;
import app.emv.CommandResult;
import com.calmeza.dm_sdk.external.model.CvvTypeEnum;
import com.calmeza.dm_sdk.external.model.EncryptResult;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EncryptResultHandler extends Lambda<Object> implements Function2<Object, Object, Object> {

    public final TransactionController this$0;
    public final CommandResult $transactionSession;
    public final TransactionParams $transactionParams;
    public final ProductPrepared $prepared;
    public final boolean $softReject;
    public final CardReaderType $entryMode;
    public final CvvTypeEnum $cvvType;

    public EncryptResultHandler(CommandResult transactionSession, CardReaderType entryMode, CvvTypeEnum cvvType, ProductPrepared prepared, TransactionParams transactionParams, TransactionController controller, boolean softReject) {
        super(2);
        this.this$0 = controller;
        this.$transactionSession = transactionSession;
        this.$transactionParams = transactionParams;
        this.$prepared = prepared;
        this.$softReject = softReject;
        this.$entryMode = entryMode;
        this.$cvvType = cvvType;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Both arguments are cast without checks, so values of other types throw
        // ClassCastException.
        EncryptResult encryptResult = (EncryptResult) o;
        // The flag must be a non-null Boolean because it is unboxed in the call below.
        Boolean bool = (Boolean) o1;
        TransactionController transactionController = this.this$0;
        CommandResult commandResult = this.$transactionSession;
        TransactionParams $transactionParams = this.$transactionParams;
        ProductPrepared $prepared = this.$prepared;
        boolean $softReject = this.$softReject;
        CardReaderType $entryMode = this.$entryMode;
        CvvTypeEnum cvvType = this.$cvvType;
        // The sixth argument is always passed as null; the encryption result and the unboxed flag
        // go last.
        transactionController.scheduleCardFlow(commandResult, $transactionParams, $prepared, $softReject, $entryMode, null, cvvType, encryptResult, bool.booleanValue());
        return Unit.INSTANCE;
    }
}
