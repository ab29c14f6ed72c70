/*
 * Handles the pinpad's reply for one block of the chained encryption that
 * PinBlockUtils.encryptBlocks starts. On success it turns the returned bytes into trimmed hex and
 * calls encryptBlocks for the next block, with that ciphertext as the new IV and appended to the
 * running result. On failure it ends the chain through the callback.
 */
package app.payment7;

import app.emv.CardResult;
import app.emv.PinpadStatus;
import app.json.JsonSerializer;
import app.payment2.PaymentImplementation;
import app.payment6.ResultCallback;
import android.util.Log;
import com.calmeza.dm_sdk.external.model.EncryptResult;
import com.calmeza.dm_sdk.external.model.ParameterResponse.WorkingKey;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EncryptResponseHandler extends Lambda implements Function1 {
    public final ResultCallback $callback;
    public final ProductPrepared $product;
    /**
     * Hex ciphertext of all earlier blocks; this reply's block is appended before the next step.
     */
    public final String $result;
    public final WorkingKey $workingKey;
    public final int $index;
    public final String $block;
    public final PaymentImplementation $this_encryptBlocks;

    public EncryptResponseHandler(ResultCallback resultCallback, String resultString, PaymentImplementation paymentImplementation, int index, String blockString, ProductPrepared product, WorkingKey workingKey) {
        super(1);
        this.$callback = resultCallback;
        this.$result = resultString;
        this.$this_encryptBlocks = paymentImplementation;
        this.$index = index;
        this.$block = blockString;
        this.$product = product;
        this.$workingKey = workingKey;
    }

    @Override
    public final Object invoke(Object responseObj) {
        CardResult result = (CardResult) responseObj;
        if (result.status == PinpadStatus.OK) {
            byte[] data = result.data;
            // Forces two hex digits per byte when the first byte is not an ASCII hex digit:
            // data[0] = 0x9A gives -1, so {0x9A, 0x01} becomes "9A01"; data starting with '3' lets
            // toHexChars try to keep hex-text bytes as single characters.
            char[] output = PinBlockUtils.toHexChars(data, Character.digit(data[0] & 0xFF, 16) == -1);
            String resultStr = new String(output);

            // strip characters <= ' ' from both ends
            int start = 0;
            int end = resultStr.length() - 1;
            boolean startFound = false;
            while (start <= end) {
                boolean blank = resultStr.charAt(startFound ? end : start) <= ' ';
                if (!startFound) {
                    if (!blank) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else {
                    if (!blank) {
                        break;
                    }
                    end--;
                }
            }
            String resultStrTrimmed = resultStr.substring(start, end + 1);
            String encryptedBlock = resultStrTrimmed;

            // Passing the ciphertext as the IV makes the next block get XORed with it before it is
            // encrypted.
            PinBlockUtils.encryptBlocks(
                this.$this_encryptBlocks,
                this.$index + 1,
                this.$block,
                resultStrTrimmed,
                this.$product,
                this.$workingKey,
                this.$result + encryptedBlock,
                this.$callback
            );
        } else {
            Log.e("AQUI", "LOL " + new JsonSerializer().toJson(result));

            // A missing key is reported as an error with keySlotEmpty set; every other failure
            // passes null to the callback.
            if (result.status == PinpadStatus.MISSING_PIN_KEY) {
                Log.e("AQUI", "LOL 1");

                EncryptResult errorResult = new EncryptResult();
                errorResult.setError(true);
                errorResult.setKeySlotEmpty(Boolean.TRUE);
                this.$callback.invoke(errorResult);
            } else {
                this.$callback.invoke(null);
                Log.e("AQUI", "LOL 1");
            }
        }
        return Unit.INSTANCE;
    }
}
