/*
 * Function2 callback that runs once card data has been encrypted. It takes the EncryptResult and
 * Boolean it is invoked with, adds the transaction details captured at construction, and passes
 * them all to TransactionController.scheduleCardFlow for a typed card entry.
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

public final class CardEncryptCallback extends Lambda implements Function2 {
    public final CvvTypeEnum cvvType;
    public final TransactionController handler;
    public final TransactionParams params;
    public final ProductPrepared product;
    public final CommandResult listener;

    public CardEncryptCallback(TransactionController transactionController, CommandResult commandResult, TransactionParams transactionParams, ProductPrepared productPrepared, CvvTypeEnum cvvTypeEnum) {
        super(2);
        this.handler = transactionController;
        this.listener = commandResult;
        this.params = transactionParams;
        this.product = productPrepared;
        this.cvvType = cvvTypeEnum;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EncryptResult encryptResult = (EncryptResult) obj;
        Boolean bool = (Boolean) obj2;
        // The fixed false, CardReaderType.TYPED and null arguments mark the entry as typed and
        // leave the slot after the reader type empty. Both invoke arguments are cast without
        // checks, so a wrong type throws ClassCastException.
        this.handler.scheduleCardFlow(this.listener, this.params, this.product, false, CardReaderType.TYPED, null, this.cvvType, encryptResult, bool);
        return Unit.INSTANCE;
    }
}
