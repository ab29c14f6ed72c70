/*
 * Builds, stores and sends one card transaction for a chosen product, as a zero-argument Kotlin
 * function whose inputs are all captured at construction. invoke shows a processing message,
 * resets the controller's connector state, loads the stored Device and derives a request id from
 * the current time and the device's logical number. It then fills a TransactionRequest whose card
 * section depends on the entry mode, the type of emvResult and whether encryptResult is present. A
 * PENDING TransactionStore is saved under the same id. When the controller has a connector
 * handler, both go to a TransactionSendAction, delayed on the main looper in mock builds and
 * started through PaymentFlowLambda otherwise.
 */
package app.payment6;

import kotlin.text.StringsKt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calmeza.dm_sdk.BuildConfig;
import com.calmeza.dm_sdk.external.model.AuthTypeEnum;
import com.calmeza.dm_sdk.external.model.ConnectorState;
import com.calmeza.dm_sdk.external.model.CvvTypeEnum;
import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.EncryptResult;
import com.calmeza.dm_sdk.external.model.InterestType;
import com.calmeza.dm_sdk.external.model.KernelEmv;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionRequest;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import app.dal.BtConnection;
import app.pos.dao.TransactionDao;
import app.emv.CardReaderType;
import app.emv.CardResponse;
import app.emv.CommandResult;
import app.emv.DisplayState;
import app.emv.PinResult;
import app.emv.TerminalInfo;
import kotlin.jvm.functions.Function0;
import helpers.BitmapUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.tasks.RetryTask;
import app.track.TrackData2;
import app.utils.Logger2;
import app.utils.ViewUtilsBase;

public final class TransactionSender extends Lambda implements Function0 {
    public final TransactionController controller;
    public final ProductPrepared product;
    public final TransactionParams params;
    public final CardReaderType entryMode;
    public final CommandResult cardData;
    /**
     * Copied into the card only for non-typed entries whose data passes hasCardPrefix.
     */
    public final boolean fallbackStripe;
    public final CvvTypeEnum cvvType;
    /**
     * Holds a PinResult for stripe entries or a CardResponse for other card reads; any other
     * object leaves the PIN and EMV fields unset.
     */
    public final Object emvResult;
    /**
     * Null selects the clear-data path with raw tracks; non-null fills the request's encrypted
     * block and the store's key fields instead.
     */
    public final EncryptResult encryptResult;
    /**
     * Forwarded to the request only when encryptResult is null.
     */
    public final Boolean keySlotEmpty;

    public TransactionSender(TransactionController paymentController2, ProductPrepared productPrepared, TransactionParams transactionParams,
                             CardReaderType cardReaderType, CommandResult commandResult, boolean z10, CvvTypeEnum cvvTypeEnum,
                             Object obj, EncryptResult encryptResult, Boolean bool) {
        super(0);
        this.controller = paymentController2;
        this.product = productPrepared;
        this.params = transactionParams;
        this.entryMode = cardReaderType;
        this.cardData = commandResult;
        this.fallbackStripe = z10;
        this.cvvType = cvvTypeEnum;
        this.emvResult = obj;
        this.encryptResult = encryptResult;
        this.keySlotEmpty = bool;
    }

    @Override
    public final Object invoke() {
        String hash;
        String replacedHash;

        // 1) Display "Processing"
        controller.notifyMessage(
                DisplayState.PROCESSING_DSP,
                "Processando..."
        );

        // 2) Reset state
        controller.bcController.getClass();
        // bcController is dereferenced first, so a null bcController fails before the connector
        // state is reset to DEFAULT.
        controller.setConnectorState(ConnectorState.DEFAULT);

        // 3) Load device
        Context context = controller.context;
        Intrinsics.checkNotNull(context);
        // The stored Device must exist: a null result fails at the checkNotNull below, before any
        // request is built.
        Device device = (Device) BtConnection.load(context, Device.class, null);

        // 4) Build payload identifiers
        long currentTime = new Date().getTime();
        Intrinsics.checkNotNull(device);
        // The id comes from the current time in milliseconds joined to the logical number and
        // passed to O_2.sha256Base64; newlines and every occurrence of the literal text
        // backslash-u003d are then removed. The same id keys both the request and the stored
        // transaction.
        hash = androidx.room.O_2.sha256Base64(currentTime + device.getLogicalNumber());
        replacedHash = StringsKt.replace(hash, "\n", "", false);
        replacedHash = StringsKt.replace(replacedHash, "\\u003d", "", false);

        // 5) Build request
        Integer installment = this.params.getInstallment();
        // A null installment becomes 0, the third field is always an empty string, and the product
        // id is sent as a string.
        TransactionRequest transactionRequest = new TransactionRequest(
                replacedHash,
                device.getLogicalNumber(),
                "",
                String.valueOf(this.product.getId()),
                this.params.getAmount(),
                this.product.getType(),
                installment != null ? installment.intValue() : 0
        );

        // Copies terminalInfo fields onto the request's current kernel record; a null terminalInfo
        // leaves every entry null.
        KernelEmv kernelEmv = transactionRequest.getKernelEmv();
        TerminalInfo info = controller.terminalInfo;
        kernelEmv.setKernelEmvContactless(info != null ? info.acquirerName : null);
        kernelEmv.setKernelEmvCtlsMasterCard(info != null ? info.firmwareVersion : null);
        kernelEmv.setKernelEmvCtlsVisaWave(info != null ? info.countryCode : null);
        kernelEmv.setKernelEmvCtlsAmexExpress(info != null ? info.currencyCode : null);
        kernelEmv.setKernelEmvCtlsDiscover(info != null ? info.batchNumber : null);
        kernelEmv.setKernelEmvCtlsPure(info != null ? info.ticketNumber : null);
        kernelEmv.setKernelEmvContact(info != null ? info.ticketNumber : null);

        // Sets a new kernel record built from literal values in place of the one obtained above.
        transactionRequest.setKernelEmv(new KernelEmv(
                "v6.54_02",
                "v5.55",
                "v2.50",
                "v1.50",
                "v5.53",
                "N/A",
                "v3.53"
        ));

        // 6) Request metadata
        Context countContext = controller.context;
        Intrinsics.checkNotNull(countContext);
        // The request count comes from Logger2.getCount, so the context must be non-null here as
        // well.
        transactionRequest.setCount(Logger2.getCount(countContext));

        // String.valueOf sends the text "null" when no terminalInfo is set, rather than a null
        // field.
        transactionRequest.setGetInfo(String.valueOf(controller.terminalInfo));
        transactionRequest.setTransactionData(this.product.getTransactionData());
        transactionRequest.setMerchantCode(device.getMerchantCode());

        // 7) Optional flags
        if (this.params.getInterestType() == InterestType.ISSUER) {
            transactionRequest.setHasIssuerInterest(true);
        }
        if (this.params.isPreAuth()) {
            transactionRequest.setPreAuth(true);
        }
        if (this.product.getVoucher()) {
            transactionRequest.setVoucher(true);
        }

        // 8) Configure card
        CardReaderType entryMode = this.entryMode;
        TransactionRequest.Card card = new TransactionRequest.Card(entryMode);
        // Chip fallback is always false here; stripe fallback is set only for non-typed entries,
        // and then it is true only when the card data passes hasCardPrefix and fallbackStripe is
        // true.
        card.setFallbackChip(false);

        if (entryMode != CardReaderType.TYPED) {
            CommandResult cmd = this.cardData;
            boolean hasPrefix = ViewUtilsBase.hasCardPrefix(cmd);
            card.setFallbackStripe(hasPrefix ? this.fallbackStripe : false);
        }

        TrackData2 track2Data = this.cardData.config;
        // CVV, and for typed entries the expiry date, come from the card data's config; without a
        // config both are null.
        card.setCvv(track2Data != null ? (String) track2Data.cvv : null);
        card.setCvvStatus(this.cvvType);

        // For swiped and contactless stripe reads, a PinResult supplies the decoded PIN block and
        // optional KSN and marks ONLINE authentication; without one the card goes with NOPASSWORD.
        if (entryMode == CardReaderType.MAGNETIC || entryMode == CardReaderType.CONTACTLESS_STRIPE) {
            if (this.emvResult instanceof PinResult) {
                PinResult pinResult = (PinResult) this.emvResult;
                card.setPin(ViewUtilsBase.decodeUtf8(pinResult.pinBlock));
                card.setKsn(pinResult.ksn != null ? ViewUtilsBase.decodeUtf8(pinResult.ksn) : null);
                card.setAuthentication(AuthTypeEnum.ONLINE);
            } else {
                card.setAuthentication(AuthTypeEnum.NOPASSWORD);
            }
        } else if (entryMode == CardReaderType.TYPED) {
            card.setExpirationDate(track2Data != null ? (String) track2Data.expirationDate : null);
            card.setAuthentication(AuthTypeEnum.NOPASSWORD);
        } else if (this.emvResult instanceof CardResponse) {
            CardResponse cardResponse = (CardResponse) this.emvResult;
            card.setSignature(cardResponse.success);

            String str = ViewUtilsBase.decodeUtf8(cardResponse.rawData);

            Log.e("EMV", "Emv data length: " + (str != null ? str.length() : 0));
            Log.e("EMV", "Internal tags: " + this.product.getInternalTags());

            ArrayList<String> arrayList = BitmapUtils.parseTags(this.product.getInternalTags());
            Log.e("TAGS", "All tags: " + arrayList);

            String tagValue = "";

            // Each listed tag found in the EMV string is appended to the internal data as tag,
            // byte length in hex padded to two digits, then value, and is removed from the EMV
            // string. For value "A1B2C3" under tag "9A", 6 hex characters give 3 bytes and the
            // entry "9A03A1B2C3". padStart never truncates, so a value of 256 or more bytes yields
            // a three-digit length. Tags that are not found are skipped.
            for (String tag : arrayList) {
                String value = null;

                if (str != null) {
                    value = BitmapUtils.findTagValue(str, tag);
                }

                if (value != null) {
                    int size = value.length() / 2;

                    String hexLength = Integer.toHexString(size);
                    Intrinsics.checkNotNullExpressionValue(hexLength, "toHexString(this)");
                    tagValue = tagValue + tag + StringsKt.padStart(hexLength, 2, '0') + value;

                    StringBuilder newString = new StringBuilder().append("Tag value: ").append(tag).append(" \nLength: ");
                    // Recomputes the same padded length, used only for the log line.
                    hexLength = Integer.toHexString(value.length() / 2);
                    Intrinsics.checkNotNullExpressionValue(hexLength, "toHexString(this)");
                    newString.append(StringsKt.padStart(hexLength, 2, '0'));
                    Log.e("TAGS", newString.toString());

                    if (str != null) {
                        str = BitmapUtils.removeTag(str, tag);
                    }
                }
            }

            // The first EMV field gets what remains after extraction, or null when decoding
            // returned null; entries in the internal field follow the order of the product's tag
            // list.
            card.setEmvDataFirst(str);
            card.setEmvDataInternal(tagValue);

            card.setPin(cardResponse.data != null ? ViewUtilsBase.decodeUtf8(cardResponse.data) : null);

            card.setKsn(cardResponse.extraData != null ? ViewUtilsBase.decodeUtf8(cardResponse.extraData) : null);

            // A zero dataLength is mapped to -1, so 1 gives NOPASSWORD, 2 gives OFFLINE, and 0, 3
            // or any other value gives ONLINE.
            int i10 = cardResponse.dataLength == 0 ? -1 : cardResponse.dataLength;
            card.setAuthentication(
                    i10 == 1 ? AuthTypeEnum.NOPASSWORD :
                            i10 == 2 ? AuthTypeEnum.OFFLINE :
                                    AuthTypeEnum.ONLINE
            );
        }

        if (entryMode == CardReaderType.CONTACTLESS_EMV) {
            // Contactless EMV reads clear the device type field explicitly.
            card.setCtlsDeviceType(null);
        }

        Log.e("TAG", "PAN " + (track2Data != null ? ViewUtilsBase.maskNumber(track2Data) : null));
        Log.e("TAG", "PAN MASKED " + (track2Data != null ? ViewUtilsBase.maskNumber(track2Data) : null));

        // In the encrypted path this masked PAN is replaced by one built from the card's display
        // name.
        card.setPanMasked(track2Data != null ? ViewUtilsBase.maskNumber(track2Data) : null);
        // True only when a track 1 string exists and is not blank.
        card.setHasTrack1(track2Data == null
                || track2Data.track1 == null
                || StringsKt.isBlank((String) track2Data.track1) ? false : true);

        EncryptResult encryptedWrapper = this.encryptResult;

        if (encryptedWrapper == null) {
            // On the clear-data path, a blank track 1 is left out, track 2 is sent as read, and a
            // full PAN is added only for typed entries.
            String track1 = track2Data != null ? (String) track2Data.track1 : null;
            if (track1 != null && !StringsKt.isBlank(track1)) {
                card.setTrack1(track1);
            }

            card.setTrack2(track2Data != null ? (String) track2Data.track2 : null);
            if (entryMode == CardReaderType.TYPED) {
                card.setPan(track2Data != null ? ViewUtilsBase.resolveName(track2Data) : null);
            }

            transactionRequest.setKeySlotEmpty(this.keySlotEmpty);
        }

        transactionRequest.setCard(card);
        card.setBrand(this.product.getCardBrand());

        // 9) Populate encrypted data
        if (encryptedWrapper != null) {
            TransactionRequest.EncryptedBlock encryptedBlock = transactionRequest.getEncryptedData();

            card.setPanMasked(BitmapUtils.maskDisplayName(ViewUtilsBase.getDisplayName(this.cardData)));
            card.setTrack2Masked(
                    track2Data != null && track2Data.track2 != null
                            ? BitmapUtils.maskTrack2((String) track2Data.track2)
                            : null
            );

            String value = encryptedWrapper.getData();
            if (value == null || value.length() == 0) value = null;
            if (value != null && encryptedBlock != null) {
                encryptedBlock.setData(value);
            }

            value = encryptedWrapper.getKeyId();
            if (value == null || value.length() == 0) value = null;
            if (value != null && encryptedBlock != null) {
                encryptedBlock.setKeyId(value);
            }

            value = encryptedWrapper.getIv();
            if (value.length() <= 0) value = null;
            if (value != null && encryptedBlock != null) {
                encryptedBlock.setIv(value);
            }

            value = encryptedWrapper.getPanEncrypted();
            if (value == null || value.length() == 0) value = null;
            if (value != null && encryptedBlock != null) {
                encryptedBlock.setPan(value);
            }

            value = encryptedWrapper.getPanKsn();
            if (value == null || value.length() == 0) value = null;
            if (value != null && encryptedBlock != null) {
                encryptedBlock.setKsnPan(value);
            }

            value = encryptedWrapper.getTrack1Encrypted();
            if (value == null || value.length() == 0) value = null;
            if (value != null && encryptedBlock != null) {
                encryptedBlock.setTrack1(value);
            }

            value = encryptedWrapper.getTrack1Ksn();
            if (value == null || value.length() == 0) value = null;
            if (value != null && encryptedBlock != null) {
                encryptedBlock.setKsnTrack1(value);
            }

            value = encryptedWrapper.getTrack2Encrypted();
            if (value == null || value.length() == 0) value = null;
            if (value != null && encryptedBlock != null) {
                encryptedBlock.setTrack2(value);
            }

            value = encryptedWrapper.getTrack2Ksn();
            if (value == null || value.length() == 0) value = null;
            if (value != null && encryptedBlock != null) {
                encryptedBlock.setKsnTrack2(value);
            }
        } else {
            // Without encryption the request carries no encrypted block at all.
            transactionRequest.setEncryptedData(null);
        }

        // 10) Save local transaction store
        Integer storeInstallment = this.params.getInstallment();
        // The stored copy uses the same id as the request and starts as PENDING with the current
        // time; a null installment becomes 0.
        TransactionStore transactionStore = new TransactionStore(
                replacedHash,
                this.params.getAmount(),
                this.params.getType(),
                storeInstallment != null ? storeInstallment.intValue() : 0,
                TransactionStatus.PENDING,
                new Date().getTime()
        );

        transactionStore.setMerchantCode(device.getMerchantCode());
        transactionStore.setEntryMode(entryMode);
        transactionStore.setPrintReceipt(this.params.getPrintReceipt());
        transactionStore.setPreAuth(this.params.isPreAuth());
        transactionStore.setEntryMode(entryMode);
        // Track 2, key id, working key and challenge are stored only from encrypted results and
        // stay null on the clear-data path.
        transactionStore.setTrack2(encryptedWrapper != null ? encryptedWrapper.getTrack2Encrypted() : null);
        transactionStore.setEncryptMode(this.product.getEncryptMode());
        transactionStore.setKeyId(encryptedWrapper != null ? encryptedWrapper.getKeyId() : null);

        // Logs only whether a working key exists, never its value.
        Log.e("WK", "workingKey " + (encryptedWrapper != null && encryptedWrapper.getWorkingKey() != null ? "present" : null));

        transactionStore.setWorkingKey(encryptedWrapper != null ? encryptedWrapper.getWorkingKey() : null);
        transactionStore.setTID(this.product.getTid());
        transactionStore.setChallenge(encryptedWrapper != null ? encryptedWrapper.getChallenge() : null);
        transactionStore.setIndexKeyData(this.product.getIndexKeyData());

        TransactionDao transactionDao = controller.settingsStore;
        // Without a settingsStore the transaction is not persisted, but sending still continues.
        if (transactionDao != null) {
            transactionDao.insertTransactions(transactionStore);
        }

        transactionStore.setEntryMode(entryMode);

        Logger2.log("TransactionRequest to send: " + replacedHash, "sendTransaction");

        // 11) Send transaction
        if (controller.connectorHandler != null) {
            TransactionSendAction sendAction = new TransactionSendAction(
                    controller,
                    transactionStore,
                    this.product,
                    entryMode,
                    device,
                    this.cardData,
                    transactionRequest,
                    this.params
            );

            Boolean isMock = BuildConfig.MOCK;
            Intrinsics.checkNotNullExpressionValue(isMock, "MOCK");

            // Mock builds post the send action, wrapped in RetryTask mode 20, to the main looper
            // after 1500 ms. Other builds run PaymentFlowLambda mode 4 with the request, the send
            // action and a fixed Bearer string.
            if (isMock) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new RetryTask(20, sendAction), 1500L);
            } else {
                new PaymentFlowLambda(transactionRequest, sendAction, 4).invoke("Bearer TEST_TOKEN");
            }
        }

        return Unit.INSTANCE;
    }
}
