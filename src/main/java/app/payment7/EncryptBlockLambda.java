/*
 * Receives the working key chosen for a card read and builds a hex data block and an IV for
 * encryption. The inputs are the card's track data, the terminal serial, the product TID and the
 * amount. Both results go to PinBlockUtils.encryptBlocks, together with the result callback. The
 * IV combines the first 8 serial characters, the TID, and a value made of the card-number prefix
 * plus the zero-padded amount. The block joins an expiry part, a service-code and card-number part
 * and, when present, track 1 bytes, then passes through padBlock. A null key reports through the
 * same callback instead, with an EncryptResult marked key-slot-empty only when the key search set
 * the missing-key flag.
 */
package app.payment7;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.emv.CardReaderType;
import app.emv.TerminalInfo;
import app.payment2.PaymentImplementation;
import app.payment6.ResultCallback;
import app.utils.ViewUtilsBase;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.Unit;
import app.track.TrackData2;

import android.util.Log;

import com.calmeza.dm_sdk.external.model.EncryptResult;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.ProductPrepared;

public final class EncryptBlockLambda extends Lambda implements Function1 {

    public final TerminalInfo deviceInfo;
    /**
     * May be null; every part taken from it then falls back to an empty or padded value.
     */
    public final TrackData2 trackData;
    public final long amount;
    public final ProductPrepared product;
    public final CardReaderType entryMode;
    public final PaymentImplementation callback;
    public final ResultCallback resultCallback;

    public EncryptBlockLambda(TerminalInfo deviceInfo, TrackData2 trackData, long amount, ProductPrepared product,
                              CardReaderType entryMode, PaymentImplementation callback, ResultCallback resultCallback) {
        super(1);
        this.deviceInfo = deviceInfo;
        this.trackData = trackData;
        this.amount = amount;
        this.product = product;
        this.entryMode = entryMode;
        this.callback = callback;
        this.resultCallback = resultCallback;
    }

    @Override
    public final Object invoke(Object keyObject) {
        // A null key means the key search found no usable key.
        ParameterResponse.WorkingKey workingKey = (ParameterResponse.WorkingKey) keyObject;

        if (workingKey != null) {
            String cardNumber;
            String block1;

            TerminalInfo terminalInfo = deviceInfo;
            Intrinsics.checkNotNullParameter(terminalInfo, "deviceInfo");

            // Only the first 8 serial characters are used. A serial shorter than 8 makes substring
            // throw, and a null serial becomes an empty string.
            String merchantDeviceId = terminalInfo.serialNumber;
            if (merchantDeviceId != null) {
                merchantDeviceId = merchantDeviceId.substring(0, 8);
                Intrinsics.checkNotNullExpressionValue(merchantDeviceId, "this as java.lang.String…ing(startIndex, endIndex)");
            } else {
                merchantDeviceId = "";
            }

            String merhantDeviceIdExtract = merchantDeviceId;
            Log.e("SERIAL", merhantDeviceIdExtract);

            byte[] merchantBytes = merhantDeviceIdExtract.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(merchantBytes, "this as java.lang.String).getBytes(charset)");
            // Hex of the UTF-8 bytes, so each ASCII character of the serial becomes two hex
            // digits.
            String merchantDeviceIdHex = PinBlockUtils.toHexString(merchantBytes);

            String amountString = String.valueOf(amount);
            Intrinsics.checkNotNullParameter(amountString, "amount");

            ProductPrepared product = this.product;
            Intrinsics.checkNotNullParameter(product, "product");

            TrackData2 tracksData = trackData;

            String street = null;

            if (tracksData != null) {
                street = (String) tracksData.track2;
            }

            // first six digits of the card, from track 2 when present
            if (street == null || StringsKt.isBlank(street)) {
                if (tracksData != null) {
                    // Without track 2, the six-digit prefix comes from resolveName, whose result
                    // must have at least 6 characters.
                    cardNumber = ViewUtilsBase.resolveName(tracksData);
                    cardNumber = cardNumber.substring(0, 6);
                    Intrinsics.checkNotNullExpressionValue(cardNumber, "this as java.lang.String…ing(startIndex, endIndex)");
                } else {
                    cardNumber = "";
                }
            } else {
                Intrinsics.checkNotNull(tracksData);
                String track2Value = (String) tracksData.track2;
                Intrinsics.checkNotNull(track2Value);
                cardNumber = track2Value.substring(0, 6);
                Intrinsics.checkNotNullExpressionValue(cardNumber, "this as java.lang.String…ing(startIndex, endIndex)");
            }
            Log.e("BETWEEN", cardNumber);

            // Zero-padded on the left to 10: amount 1500 becomes 0000001500. A longer amount is
            // left as it is.
            String formattedAmount = StringsKt.padStart(amountString, 10, '0');
            Log.e("AMOUNT", formattedAmount);

            // Prefix plus amount gives 16 characters, e.g. 123456 and 0000001500 give
            // 1234560000001500. With no track data it is only the 10 amount digits.
            String transactionIdentifier = "" + cardNumber + formattedAmount;
            Intrinsics.checkNotNullParameter(transactionIdentifier, "transactionInfo");

            byte[] tidBytes = product.getTid().getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(tidBytes, "this as java.lang.String).getBytes(charset)");
            String tidHex = PinBlockUtils.toHexString(tidBytes);

            // IV = serial hex XOR TID hex XOR transaction info
            String xorMerchantTid = PinBlockUtils.xorHex(merchantDeviceIdHex, tidHex);

            // The two hex strings are combined first. That result is then combined with the
            // transaction identifier as plain text, not hex-encoded.
            String keyXorT = PinBlockUtils.xorHex(xorMerchantTid, transactionIdentifier);

            Log.e("TAG", "serialNumberHex " + merchantDeviceIdHex);
            Log.e("TAG", "transactionInfo " + transactionIdentifier);
            Log.e("TAG", "TID " + product.getTid());
            Log.e("TAG", "IV " + keyXorT);

            String cvvRaw = "";

            // Magnetic and both chip modes take the service code from the track data. Any other
            // mode, or missing track data, gives an empty string.
            switch (this.entryMode) {
                case MAGNETIC:
                    if (tracksData != null) {
                        cvvRaw = (String) tracksData.serviceCode;
                        if (cvvRaw == null) {
                            cvvRaw = "";
                        }
                    }
                    break;
                case EMV_CONTACT:
                case CONTACTLESS_EMV:
                    if (tracksData != null) {
                        cvvRaw = (String) tracksData.serviceCode;
                        if (cvvRaw == null) {
                            cvvRaw = "";
                        }
                    }
                    break;
                default:
                    cvvRaw = "";
                    break;
            }

            // Left-padded with F to 5: service code 201 becomes FF201, and an empty one becomes
            // FFFFF.
            String cvvValue = StringsKt.padStart(cvvRaw, 5, 'F');

            if (tracksData != null) {
                String cardNumber2 = ViewUtilsBase.resolveName(tracksData);
                // Keeps the card number without its first 6 and last 4 digits. A 16-digit number
                // leaves 6 digits; one shorter than 10 makes substring throw.
                cardNumber = cardNumber2.substring(6, cardNumber2.length() - 4);
                Intrinsics.checkNotNullExpressionValue(cardNumber, "this as java.lang.String…ing(startIndex, endIndex)");
            } else {
                cardNumber = "";
            }

            String pan = cvvValue + cardNumber;
            // Right-padded with 0 to 16: FF201 plus six middle digits is 11 characters, so five
            // zeros follow. A longer value is not cut.
            String formattedPan = StringsKt.padEnd(pan, 16, '0');

            String track2 = tracksData != null ? (String) tracksData.track2 : null;
            String track3 = tracksData != null ? (String) tracksData.expirationDate : null;
            String preBlock2 = "";

            if (track2 != null) {
                // The text after the first '=' plus '#' is hex-encoded. A track 2 with no '='
                // throws from get(1). Unlike the other branch, no padding to 18 is done here.
                preBlock2 = (String) StringsKt.split(track2, new String[]{"="}, false, 0).get(1) + "#";
                byte[] preBlock2Bytes = preBlock2.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(preBlock2Bytes, "this as java.lang.String).getBytes(charset)");
                preBlock2 = PinBlockUtils.toHexString(preBlock2Bytes);
            } else {
                // without track 2 the value after "/" loses its first two characters and goes before the value ahead of it
                if (track3 != null) {
                    // Example: for 12/2027 the part after '/' is 2027, cut to 27. Adding 12 and #
                    // gives 2712#, whose 10 hex digits are then padded with eight F to 18.
                    String preBlock3 = (String) StringsKt.split(track3, new String[]{"/"}, false, 0).get(1);
                    String rightBlock3 = preBlock3.substring(2);
                    Intrinsics.checkNotNullExpressionValue(rightBlock3, "this as java.lang.String).substring(startIndex)");
                    preBlock2 = rightBlock3 + (String) StringsKt.split(track3, new String[]{"/"}, false, 0).get(0) + "#";
                } else {
                    // With neither value, only '#' is encoded: two hex digits, padded with sixteen
                    // F to 18.
                    preBlock2 += "#";
                }

                byte[] preBlockBytes = preBlock2.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(preBlockBytes, "this as java.lang.String).getBytes(charset)");
                preBlock2 = PinBlockUtils.toHexString(preBlockBytes);
                preBlock2 = StringsKt.padStart(preBlock2, 18, 'F');
            }

            // The expiry part comes first, then the 16-character service-code and card-number
            // part.
            block1 = "" + preBlock2 + formattedPan;

            String track1Value = trackData != null ? (String) trackData.track1 : null;

            String finalBlock;
            // Track 1 is appended as hex only when it is present and not blank. Either way the
            // whole block goes through padBlock before encryption.
            if (track1Value != null && !StringsKt.isBlank(track1Value)) {
                Log.e("TRACK1", "1");

                byte[] trackBytesArray;
                if (trackData != null && (track1Value = (String) trackData.track1) != null) {
                    trackBytesArray = track1Value.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(trackBytesArray, "this as java.lang.String).getBytes(charset)");
                } else {
                    trackBytesArray = null;
                }

                String block2 = block1 + PinBlockUtils.toHexString(trackBytesArray);

                finalBlock = PinBlockUtils.padBlock(block2);
            } else {
                Log.e("TRACK1", "2");
                finalBlock = PinBlockUtils.padBlock(block1);
            }

            // resultCallback is handed on, so on this path this lambda never calls it directly;
            // the outcome arrives through encryptBlocks.
            PinBlockUtils.encryptBlocks(
                    this.callback, 0, finalBlock, keyXorT, product, workingKey, "", this.resultCallback
            );
        } else {
            EncryptResult exception = null;

            // verbose is set by KeySlotSearchLambda when the pinpad reports a missing PIN key.
            // Clearing it here makes the flag apply to one failure only. Without the flag, the
            // callback receives null instead of an EncryptResult.
            if (PinBlockUtils.verbose) {
                PinBlockUtils.verbose = false;

                exception = new EncryptResult();
                exception.setError(true);
                exception.setKeySlotEmpty(true);
            }

            this.resultCallback.invoke(exception);
        }

        return Unit.INSTANCE;
    }

}
