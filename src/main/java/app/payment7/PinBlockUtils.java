/*
 * Helpers for pinpad encryption: padding and XOR of hex strings, hex conversion of byte arrays,
 * and packing results into EncryptResult. encryptBlocks and EncryptResponseHandler call each other
 * through asynchronous pinpad replies, encrypting one 16-hex-character block per step and using
 * each ciphertext as the next block's IV; the last step hands the accumulated hex to the callback.
 * encryptNextKey walks a list of working keys by sending a zero block with each.
 */
package app.payment7;

import app.emv.CardResult;
import app.emv.EncryptedDataRequest;
import app.emv.PinpadStatus;
import app.payment2.PaymentImplementation;
import app.payment6.PaymentFlowLambda;
import app.payment6.ResultCallback;
import app.utils.ViewUtilsBase;
import com.calmeza.dm_sdk.external.model.EncryptResult;
import com.calmeza.dm_sdk.external.model.ParameterResponse.WorkingKey;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;

public abstract class PinBlockUtils {


    public static boolean verbose = false;

    public static final String padBlock(String block) {
        // Pads to a multiple of 16 hex characters with a two-digit count of missing bytes: a
        // 10-character block misses 6 characters, so na = 3 and "03" is appended three times to
        // reach 16. A block that is already a multiple of 16 comes back unchanged.
        int na = 16 - (block.length() % 16);
        na = na / 2; // dividimos por 2 porque são 2 caracteres hexadecimais
        String naStr = StringsKt.padStart(String.valueOf(na), 2, '0');

        String result = block;
        while (result.length() % 16 != 0) {
            result = result + naStr;
        }
        return result;
    }

    public static final void encryptNextKey(int startIndex, PaymentImplementation paymentImplementation, ProductPrepared productPrepared, ArrayList<WorkingKey> workingKeyList, EncryptBlockLambda encryptedData) {
        if (startIndex == workingKeyList.size()) {
            encryptedData.invoke(null);
            return;
        }
        // A test block of 16 '0' characters, encrypted with the working key at startIndex; the
        // reply goes to KeySlotSearchLambda with the same arguments, and reaching the list's end
        // passes null instead.
        String zeros = StringsKt.padEnd("0", 16, '0');

        paymentImplementation.encryptCard(new EncryptedDataRequest(
                1,
                productPrepared.getIndexKeyData(),
                zeros,
                workingKeyList.get(startIndex).getKey(),
                "",
                false
            ),
            new KeySlotSearchLambda(startIndex, paymentImplementation, productPrepared, workingKeyList, encryptedData)
        );
    }

    /**
     * XORs two hex strings digit by digit over the length of a, so b must be at least that long;
     * output is uppercase, e.g. "1f" and "A3" give "BC".
     */
    public static final String xorHex(String a, String b) {
        StringBuilder sb = new StringBuilder();

        String str = a;
        int i = 0;

        for (char varChar : str.toCharArray()) {
            int code;

            int ca = Character.toUpperCase((int) varChar);
            if (Character.isDigit(ca)) {
                code = ca - 48;
            } else if (65 <= ca && ca < 71) {
                code = ca - 65 + 10;
            } else {
                code = -1;
            }

            int cb = Character.toUpperCase((int) b.toCharArray()[i]);
            int code1;
            if (Character.isDigit(cb)) {
                code1 = cb - 48;
            } else if ('A' <= cb && cb < 'G') {
                code1 = cb - 65 + 10;
            } else {
                code1 = -1;
            }

            char xorResult = "0123456789ABCDEF".charAt(code ^ code1);
            sb.append(xorResult);

            i += 1;
        }
        return sb.toString();
    }

    public static final void encryptBlocks(PaymentImplementation paymentImplementation, int index, String block, String iv, ProductPrepared productPrepared, WorkingKey workingKeyWrapper, String result, ResultCallback callback) {
        String packet;

        // The index selects a 16-character slice: for a 32-character block, index 0 takes 0–15,
        // index 1 takes 16–31, and index 2 gives from = 32, which finishes with the accumulated
        // result.
        int from = index * 16;
        if (from >= block.length()) {
            EncryptResult encryptResult = new EncryptResult();
            encryptResult.setError(false);
            encryptResult.setKeyId(workingKeyWrapper.getKeyIdentifier());
            encryptResult.setData(result);
            encryptResult.setWorkingKey(workingKeyWrapper.getKey());
            encryptResult.setChallenge(workingKeyWrapper.getChallenge());
            callback.invoke(encryptResult);
            return;
        }
        int to = from + 16;
        if (block.length() >= to) {
            packet = block.substring(from, to);
        } else {
            // The last slice may be shorter than 16; xorHex then yields a clear block of that same
            // length.
            packet = block.substring(from);
        }
        String clear = xorHex(packet, iv);
        String key = workingKeyWrapper.getKey();
        int indexKeyData = productPrepared.getIndexKeyData();
        // The handler continues with index + 1 once the pinpad replies, so this call returns
        // before the block is encrypted.
        paymentImplementation.encryptCard(new EncryptedDataRequest(1, indexKeyData, clear, key, "", false), new EncryptResponseHandler(callback, result, paymentImplementation, index, block, productPrepared, workingKeyWrapper));
    }

    public static final void finishResult(String iv, CardResult pan, CardResult track1, CardResult track2, PaymentFlowLambda paymentFlowLambda) {
        EncryptResult result = new EncryptResult();

        // Null inputs count as success and leave their fields null; if any present input failed,
        // the result is passed on with none of these fields set.
        if ((pan == null || pan.status == PinpadStatus.OK)
                    && (track1 == null || track1.status == PinpadStatus.OK)
                    && (track2 == null || track2.status == PinpadStatus.OK)) {
            result.setError(false);
            result.setIv(iv);
            result.setPanEncrypted(pan != null ? ViewUtilsBase.toHexString(pan.data) : null);
            result.setPanKsn(pan != null && pan.ksn != null ? ViewUtilsBase.toHexString(pan.ksn) : null);

            result.setTrack1Encrypted(track1 != null ? ViewUtilsBase.toHexString(track1.data) : null);
            result.setTrack1Ksn(track1 != null && track1.ksn != null ? ViewUtilsBase.toHexString(track1.ksn) : null);

            result.setTrack2Encrypted(track2 != null ? ViewUtilsBase.toHexString(track2.data) : null);
            result.setTrack2Ksn(track2 != null && track2.ksn != null ? ViewUtilsBase.toHexString(track2.ksn) : null);
        }

        paymentFlowLambda.invoke(result);
    }

    public static final char[] toHexChars(byte[] bytes, boolean forceFull) {
        int size = bytes.length << 1;

        char[] cArr = new char[size];
        int pos = 0;
        int length = bytes.length;

        for (int k = 0; k < length; k++) {
            byte b = bytes[k];
            int v = Character.digit(b & 0xFF, 16);

            if (v != -1 && !forceFull) {
                // byte is already an ASCII hex digit
                cArr[pos++] = "0123456789ABCDEF".charAt(v);
            } else {
                cArr[pos++] = "0123456789ABCDEF".charAt((b & 0xFF) >>> 4);
                cArr[pos++] = "0123456789ABCDEF".charAt(b & 0x0F);

                if (!forceFull) {
                    return toHexChars(bytes, true);
                }
            }
        }

        return cArr;
    }

    public static final String toHexString(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            ArrayList<String> list = new ArrayList<>(bytes.length);
            int length = bytes.length;
            for (int i = 0; i < length; i++) {
                // Byte values format as unsigned two-digit hex, so -1 gives "FF".
                String hex = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(bytes[i])}, 1));
                list.add(hex);
            }
            // The list prints as "[0A, FF]"; the pattern strips brackets, commas and spaces,
            // leaving "0AFF". Null or empty input gives an empty string.
            String string = list.toString();
            Pattern compile = Pattern.compile("[\\[\\], ]");
            String result = compile.matcher(string).replaceAll("");
            return result;
        }
        return "";
    }

}
