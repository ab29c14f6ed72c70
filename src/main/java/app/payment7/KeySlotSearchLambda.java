/*
 * Handles the pinpad's answer for one candidate working key, the one at position index in keys,
 * and either accepts it or moves the search on. A matching challenge passes that key to the
 * EncryptBlockLambda. A mismatch or any other non-OK status calls PinBlockUtils.encryptNextKey for
 * index + 1 with the same list and target. A missing-PIN-key status ends the search: it sets
 * PinBlockUtils.verbose and calls the target with null, which EncryptBlockLambda reports as an
 * empty key slot.
 */
package app.payment7;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.emv.CardResult;
import app.emv.PinpadStatus;
import app.payment2.PaymentImplementation;
import app.utils.ViewUtilsBase;
import kotlin.Unit;

import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.ProductPrepared;

import java.util.ArrayList;

public final class KeySlotSearchLambda extends Lambda implements Function1 {

    /**
     * Candidate keys in search order; each element is read as a ParameterResponse.WorkingKey.
     */
    public final ArrayList keys;
    public final int index;
    public final EncryptBlockLambda nextLambda;
    public final PaymentImplementation callback;
    public final ProductPrepared product;

    public KeySlotSearchLambda(int index, PaymentImplementation callback, ProductPrepared product,
                               ArrayList keys, EncryptBlockLambda nextLambda) {
        super(1);
        this.keys = keys;
        this.index = index;
        this.nextLambda = nextLambda;
        this.callback = callback;
        this.product = product;
    }

    @Override
    public final Object invoke(Object resultObject) {
        CardResult result = (CardResult) resultObject;
        Intrinsics.checkNotNullParameter(result, "it");

        if (result.status != PinpadStatus.OK) {
            if (result.status == PinpadStatus.MISSING_PIN_KEY) {
                // Must be set before the null call, because EncryptBlockLambda reads and clears it
                // while handling null.
                PinBlockUtils.verbose = true;
                nextLambda.invoke(null);
            } else {
                ProductPrepared product = this.product;
                // Any other failure status is treated like a challenge mismatch and moves on to
                // the next key.
                PinBlockUtils.encryptNextKey(index + 1, callback, product, keys, nextLambda);
            }
        } else {
            // the slot holds the wanted key only when its challenge matches
            String challenge = ViewUtilsBase.decodeUtf8(result.data);
            if (Intrinsics.areEqual(challenge, ((ParameterResponse.WorkingKey) keys.get(index)).getChallenge())) {
                nextLambda.invoke(keys.get(index));
            } else {
                ProductPrepared product = this.product;
                PinBlockUtils.encryptNextKey(index + 1, callback, product, keys, nextLambda);
            }
        }

        return Unit.INSTANCE;
    }

}
