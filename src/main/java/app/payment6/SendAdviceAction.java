/*
 * Assembles an AdviceRequest from the transaction parameters, the stored Device, the chosen
 * product and the card read results, then sends it. EMV data is split in two: tags listed as the
 * product's internal tags are cut out and re-encoded as tag-length-value text, and the rest stays
 * in the general EMV field. Card data goes in one of two ways. Without an EncryptResult, clear
 * tracks and the key-slot flag are set and the encrypted block is cleared. With one, masked PAN
 * and masked track2 are set and the encrypted fields are copied. Sending happens only when the
 * controller has a connectorHandler, and MOCK builds post an AdviceErrorTask instead.
 */
package app.payment6;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import zalvaza.callbacks.AdviceErrorTask;
import app.dal.BtConnection;
import app.emv.CardReaderType;
import app.emv.CardResponse;
import app.emv.CommandResult;
import app.emv.TerminalInfo;
import helpers.BitmapUtils;
import app.track.TrackData2;
import app.utils.ViewUtilsBase;

import com.calmeza.dm_sdk.BuildConfig;
import com.calmeza.dm_sdk.external.model.AdviceRequest;
import com.calmeza.dm_sdk.external.model.AuthTypeEnum;
import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.EncryptResult;
import com.calmeza.dm_sdk.external.model.KernelEmv;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionRequest;

import java.util.ArrayList;

public final class SendAdviceAction extends Lambda implements Function0 {
    public final TransactionController manager;
    public final TransactionParams transactionParams;
    public final ProductPrepared product;
    public final CommandResult cardData;
    public final CardResponse emvData;
    public final EncryptResult encryptResult;
    public final CardReaderType entryMode;
    public final Boolean keySlotEmpty;

    public SendAdviceAction(TransactionController manager, TransactionParams transactionParams, ProductPrepared product, CommandResult cardData, CardResponse emvData, EncryptResult encryptResult, CardReaderType entryMode, Boolean keySlotEmpty) {
        super(0);
        this.manager = manager;
        this.transactionParams = transactionParams;
        this.product = product;
        this.cardData = cardData;
        this.emvData = emvData;
        this.encryptResult = encryptResult;
        this.entryMode = entryMode;
        this.keySlotEmpty = keySlotEmpty;
    }

    @Override
    public final Object invoke() {
        // The request starts empty; the device fields come from the Device object loaded through
        // BtConnection.
        AdviceRequest request = new AdviceRequest(null);
        TransactionController manager = this.manager;
        Context context = manager.context;
        Intrinsics.checkNotNull(context);
        Device device = (Device) BtConnection.load(context, Device.class, null);
        TransactionParams params = this.transactionParams;
        request.setAmount(params.getAmount());
        request.setType(params.getType());
        request.setGetInfo(String.valueOf(manager.terminalInfo));
        request.setInstallment(params.getInstallment());
        String logicalNumber = device != null ? device.getLogicalNumber() : null;
        // A missing Device or logical number throws NullPointerException here, so device is
        // non-null by the time getMerchantCode is called below.
        Intrinsics.checkNotNull(logicalNumber);
        request.setLogicalNumber(logicalNumber);
        KernelEmv kernelEmv = request.getKernelEmv();
        TerminalInfo info = manager.terminalInfo;
        kernelEmv.setKernelEmvContactless(info != null ? info.acquirerName : null);
        TerminalInfo info2 = manager.terminalInfo;
        kernelEmv.setKernelEmvCtlsMasterCard(info2 != null ? info2.firmwareVersion : null);
        TerminalInfo info3 = manager.terminalInfo;
        kernelEmv.setKernelEmvCtlsVisaWave(info3 != null ? info3.countryCode : null);
        TerminalInfo info4 = manager.terminalInfo;
        kernelEmv.setKernelEmvCtlsAmexExpress(info4 != null ? info4.currencyCode : null);
        TerminalInfo info5 = manager.terminalInfo;
        kernelEmv.setKernelEmvCtlsDiscover(info5 != null ? info5.batchNumber : null);
        TerminalInfo info6 = manager.terminalInfo;
        kernelEmv.setKernelEmvCtlsPure(info6 != null ? info6.ticketNumber : null);
        TerminalInfo info7 = manager.terminalInfo;
        kernelEmv.setKernelEmvContact(info7 != null ? info7.ticketNumber : null);
        // The request ends up carrying this KernelEmv, built from fixed version strings.
        request.setKernelEmv(new KernelEmv("v6.54_02", "v5.55", "v2.50", "v1.50", "v5.53", "N/A", "v3.53"));
        request.setMerchantCode(device.getMerchantCode());
        ProductPrepared product = this.product;
        request.setProductId(String.valueOf(product.getId()));
        CommandResult cardData = this.cardData;
        CardReaderType readerType = cardData.readerType;
        Intrinsics.checkNotNull(readerType);
        TransactionRequest.Card card = new TransactionRequest.Card(readerType);
        CardResponse emvData = this.emvData;
        card.setSignature(emvData.success);
        // The raw EMV data is decoded to text so that tags can be found in it and removed.
        String decodeUtf8 = ViewUtilsBase.decodeUtf8(emvData.rawData);
        // only the size of the card data is logged, never its content
        Log.e("EMV", "Emv data complete: " + (decodeUtf8 != null ? decodeUtf8.length() + " chars" : null));
        Log.e("EMV", "Internal tags: " + product.getInternalTags());
        // Each internal tag of the product that appears in the EMV text is moved from the general
        // EMV string into internalData.
        ArrayList tags = BitmapUtils.parseTags(product.getInternalTags());
        Log.e("TAGS", "All tags: " + (decodeUtf8 != null ? decodeUtf8.length() + " chars" : null));
        String internalData = "";
        for (String tag : (ArrayList<String>) tags) {
            String tagValue = decodeUtf8 != null ? BitmapUtils.findTagValue(decodeUtf8, tag) : null;
            if (tagValue != null) {
                // Values are hex text, so two characters make one byte. The value "A1B2C3" gives
                // length 3, written "03", and appends tag + "03" + "A1B2C3". padStart only pads,
                // so a value of 256 bytes or more gets three length digits.
                String lengthHex = Integer.toHexString(tagValue.length() / 2);
                // tag + length (hex, two digits) + value
                internalData = internalData + tag + StringsKt.padStart(lengthHex, 2, '0') + tagValue;
                StringBuilder builder = new StringBuilder().append("Tag value: ").append(tag).append(" \nLength: ");
                builder.append(StringsKt.padStart(Integer.toHexString(tagValue.length() / 2), 2, '0'));
                Log.e("TAGS", builder.toString());
                if (decodeUtf8 != null) {
                    // Removing the tag means it is sent only once, in EmvDataInternal, and not
                    // also in EmvDataFirst.
                    decodeUtf8 = BitmapUtils.removeTag(decodeUtf8, tag);
                }
            }
        }
        card.setEmvDataFirst(decodeUtf8);
        card.setEmvDataInternal(internalData);

        int length = emvData.dataLength;
        // dataLength 1 gives NOPASSWORD and 2 gives OFFLINE. A value of 0 (mapped to -1), or any
        // other value, gives ONLINE.
        int authMode = length == 0 ? -1 : length;
        card.setAuthentication(authMode != 1 ? authMode != 2 ? AuthTypeEnum.ONLINE : AuthTypeEnum.OFFLINE : AuthTypeEnum.NOPASSWORD);
        TrackData2 config = cardData.config;
        card.setPanMasked(config != null ? ViewUtilsBase.maskNumber(config) : null);
        EncryptResult encryptResult = this.encryptResult;
        // Without an encryption result, the clear card data is sent: track1 only when non-blank,
        // track2 always, the full PAN only for TYPED entry, and the keySlotEmpty flag.
        if (encryptResult == null) {
            String track1Value = config != null ? (String) config.track1 : null;
            if (track1Value != null && !StringsKt.isBlank(track1Value)) {
                card.setTrack1(config != null ? (String) config.track1 : null);
            }
            card.setTrack2(config != null ? (String) config.track2 : null);
            CardReaderType typed = CardReaderType.TYPED;
            CardReaderType cardReaderType = this.entryMode;
            if (cardReaderType == typed) {
                card.setPan(config != null ? ViewUtilsBase.resolveName(config) : null);
            }
            request.setKeySlotEmpty(this.keySlotEmpty);
        }
        String track1Data = config != null ? (String) config.track1 : null;
        // hasTrack1 is computed from the clear track in both paths, so it is true only for a
        // non-blank track1.
        card.setHasTrack1(!(track1Data == null || StringsKt.isBlank(track1Data)));
        if (encryptResult != null) {
            // With encryption, the masked PAN is rebuilt from the command result and replaces the
            // one set from the track config above.
            card.setPanMasked(BitmapUtils.maskPan(ViewUtilsBase.getDisplayName(cardData)));
            String track2Data = config != null ? (String) config.track2 : null;
            card.setTrack2Masked(track2Data != null ? BitmapUtils.maskTrack2(track2Data) : null);
            String data = encryptResult.getData();
            // Each encrypted field is copied only when it is non-empty, and only if the request
            // already holds an encrypted block; an empty string counts as absent.
            String dataValue = (data == null || data.length() == 0) ? null : data;
            if (dataValue != null) {
                TransactionRequest.EncryptedBlock encryptedData = request.getEncryptedData();
                if (encryptedData != null) {
                    encryptedData.setData(dataValue);
                }
            }
            String keyId = encryptResult.getKeyId();
            String keyIdValue = (keyId == null || keyId.length() == 0) ? null : keyId;
            if (keyIdValue != null) {
                TransactionRequest.EncryptedBlock encryptedData2 = request.getEncryptedData();
                if (encryptedData2 != null) {
                    encryptedData2.setKeyId(keyIdValue);
                }
            }
            String iv = encryptResult.getIv();
            String ivValue = iv.length() <= 0 ? null : iv;
            if (ivValue != null) {
                TransactionRequest.EncryptedBlock encryptedData3 = request.getEncryptedData();
                if (encryptedData3 != null) {
                    encryptedData3.setIv(ivValue);
                }
            }
            String panEncrypted = encryptResult.getPanEncrypted();
            String panValue = (panEncrypted == null || panEncrypted.length() == 0) ? null : panEncrypted;
            if (panValue != null) {
                TransactionRequest.EncryptedBlock encryptedData4 = request.getEncryptedData();
                if (encryptedData4 != null) {
                    encryptedData4.setPan(panValue);
                }
            }
            String panKsn = encryptResult.getPanKsn();
            String panKsnValue = (panKsn == null || panKsn.length() == 0) ? null : panKsn;
            if (panKsnValue != null) {
                TransactionRequest.EncryptedBlock encryptedData5 = request.getEncryptedData();
                if (encryptedData5 != null) {
                    encryptedData5.setKsnPan(panKsnValue);
                }
            }
            String track1Encrypted = encryptResult.getTrack1Encrypted();
            String track1EncryptedValue = (track1Encrypted == null || track1Encrypted.length() == 0) ? null : track1Encrypted;
            if (track1EncryptedValue != null) {
                TransactionRequest.EncryptedBlock encryptedData6 = request.getEncryptedData();
                if (encryptedData6 != null) {
                    encryptedData6.setTrack1(track1EncryptedValue);
                }
            }
            String track1Ksn = encryptResult.getTrack1Ksn();
            String track1KsnValue = (track1Ksn == null || track1Ksn.length() == 0) ? null : track1Ksn;
            if (track1KsnValue != null) {
                TransactionRequest.EncryptedBlock encryptedData7 = request.getEncryptedData();
                if (encryptedData7 != null) {
                    encryptedData7.setKsnTrack1(track1KsnValue);
                }
            }
            String track2Encrypted = encryptResult.getTrack2Encrypted();
            String track2EncryptedValue = (track2Encrypted == null || track2Encrypted.length() == 0) ? null : track2Encrypted;
            if (track2EncryptedValue != null) {
                TransactionRequest.EncryptedBlock encryptedData8 = request.getEncryptedData();
                if (encryptedData8 != null) {
                    encryptedData8.setTrack2(track2EncryptedValue);
                }
            }
            String track2Ksn = encryptResult.getTrack2Ksn();
            String track2KsnValue = (track2Ksn == null || track2Ksn.length() == 0) ? null : track2Ksn;
            if (track2KsnValue != null) {
                TransactionRequest.EncryptedBlock encryptedData9 = request.getEncryptedData();
                if (encryptedData9 != null) {
                    encryptedData9.setKsnTrack2(track2KsnValue);
                }
            }
        } else {
            // The clear-data path sends no encrypted block at all.
            request.setEncryptedData((TransactionRequest.EncryptedBlock) null);
        }
        request.setCard(card);
        // Nothing is sent when the controller has no connectorHandler. In MOCK builds, an
        // AdviceErrorTask runs on the main thread after 1.5 s in place of a real send.
        if (manager.connectorHandler != null) {
            Boolean bool = BuildConfig.MOCK;
            Intrinsics.checkNotNullExpressionValue(bool, "MOCK");
            if (bool.booleanValue()) {
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).postDelayed(new AdviceErrorTask(0), 1500L);
            } else {
                // Otherwise the request goes out through PaymentStepLambda, which is called
                // directly on the current thread.
                new PaymentStepLambda(4, request).invoke("Bearer TEST_TOKEN");
            }
        }
        return Unit.INSTANCE;
    }
}
