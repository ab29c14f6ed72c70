/*
 * Builds and sends a cancellation request for a stored card transaction once the card has been
 * read and, if possible, encrypted. The two-argument invoke takes the EncryptResult (or null) and
 * a slot-error flag, and shows the processing message. It fills the request from three sources:
 * the captured TransactionStore (NSU response, entry mode, brand, EMV data), the saved Device
 * (merchant data) and the captured TrackData2 (card fields). Clear tracks are sent when there is
 * no encryption result; otherwise masked values and the non-empty encrypted fields are sent. The
 * request then goes to PaymentFlowLambda with a CancelTransactionStep as callback; in a mock build
 * that step is only posted after a delay.
 */
package app.payment6;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.track.TrackData2;
import app.dal.BtConnection;
import app.emv.CardReaderType;
import app.emv.DisplayState;
import app.emv.TerminalInfo;
import helpers.BitmapUtils;
import app.tasks.RetryTask;
import app.utils.Logger2;
import app.utils.ViewUtilsBase;

import com.calmeza.dm_sdk.BuildConfig;
import com.calmeza.dm_sdk.external.model.CancellationRequest;
import com.calmeza.dm_sdk.external.model.ConnectorState;
import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.EncryptResult;
import com.calmeza.dm_sdk.external.model.KernelEmv;
import com.calmeza.dm_sdk.external.model.TransactionRequest;
import com.calmeza.dm_sdk.external.model.TransactionStore;

/**
 * The four captured fields are set once in the constructor and read on every invoke; super(2)
 * gives the two-argument arity that Function2 implies.
 */
public final class CancelTransactionLambda extends Lambda implements Function2 {

    public final PaymentController connector;
    public final TransactionStore transactionStore;
    public final TrackData2 cardData;
    /**
     * Copied unchanged into the card block as its fallback-stripe flag, whatever the entry mode.
     */
    public final boolean fallbackStripe;

    public CancelTransactionLambda(PaymentController connectorImpl, TransactionStore transactionStore, TrackData2 cardData, boolean fallbackStripe) {
        super(2);
        this.connector = connectorImpl;
        this.transactionStore = transactionStore;
        this.cardData = cardData;
        this.fallbackStripe = fallbackStripe;
    }

    @Override
    public final Object invoke(Object value, Object input) {
        EncryptResult encryptedData = (EncryptResult) value;
        Boolean isCardSlotError = (Boolean) input;
        // getClass throws NullPointerException when the caller passes null, so the rest only runs
        // with a real true or false; the same check is made on the controller two lines down.
        isCardSlotError.getClass();
        PaymentController controller = this.connector;
        controller.getClass();
        // The processing message is shown before anything else, so it stays on screen even when a
        // later checkNotNull throws.
        controller.display(DisplayState.PROCESSING_DSP, "Processando...");
        Context context = controller.context;
        Intrinsics.checkNotNull(context);
        // The saved Device may be absent; merchant code and logical number are then sent as null
        // instead of failing.
        Device deviceResult = (Device) BtConnection.load(context, Device.class, null);
        controller.updateState(ConnectorState.DEFAULT);

        // The cancellation is keyed by the original transaction's NSU response; checkNotNull
        // throws NullPointerException when the store has none, so nothing is sent for such a
        // store.
        String nsuResultadoOriginal = transactionStore.getNsuResponse();
        Intrinsics.checkNotNull(nsuResultadoOriginal);
        CancellationRequest cancelRequest = new CancellationRequest(nsuResultadoOriginal);
        cancelRequest.setMerchantCode(deviceResult != null ? deviceResult.getMerchantCode() : null);
        cancelRequest.setLogicalNumber(deviceResult != null ? deviceResult.getLogicalNumber() : null);
        Context context2 = controller.context;
        Intrinsics.checkNotNull(context2);
        // Each invoke draws a new value from Logger2.nextCount for this context.
        cancelRequest.setCount(Logger2.nextCount(context2));

        // The store must hold an entry mode, since the card block is built from it and a null
        // makes checkNotNull throw.
        CardReaderType entryMode = transactionStore.getEntryMode();
        Intrinsics.checkNotNull(entryMode);
        TransactionRequest.Card creditCard = new TransactionRequest.Card(entryMode);
        TrackData2 cardData = this.cardData;
        // The track fields are plain fields cast to String; here the PAN is only sent through
        // ViewUtilsBase.maskNumber.
        String exp = (String) cardData.expirationDate;
        creditCard.setExpirationDate(exp);
        String panMasked = ViewUtilsBase.maskNumber(cardData);
        creditCard.setPanMasked(panMasked);
        // Brand, authentication and both EMV data blocks come from the stored original
        // transaction, not from the card just read.
        creditCard.setBrand(transactionStore.getBrand());
        creditCard.setAuthentication(transactionStore.getAuthentication());
        creditCard.setEmvDataFirst(transactionStore.getEmvDataFirst());
        creditCard.setEmvDataSecond(transactionStore.getEmvDataSecond());
        creditCard.setFallbackStripe(fallbackStripe);
        Log.e("TAG", "PAN " + ViewUtilsBase.maskNumber(cardData));
        Log.e("TAG", "PAN MASKED " + ViewUtilsBase.maskNumber(cardData));
        String maskedPan2 = ViewUtilsBase.maskNumber(cardData);
        creditCard.setPanMasked(maskedPan2);
        String track2 = (String) cardData.track2;
        String track1 = (String) cardData.track1;
        // Without encryption, the clear tracks go into the card block. Track1 is set only when it
        // is non-null and isBlank returns false. Track2 is always set, even when null. Typed
        // entry also sends the value from resolveName as the PAN.
        if (encryptedData == null) {
            if (track1 != null && !StringsKt.isBlank(track1)) {
                creditCard.setTrack1(track1);
            }
            creditCard.setTrack2(track2);
            CardReaderType typed = transactionStore.getEntryMode();
            if (typed == CardReaderType.TYPED) {
                String pan = ViewUtilsBase.resolveName(cardData);
                creditCard.setPan(pan);
            }
        }
        // This local is true when track1 is missing, so the flag sent is its negation: true only
        // for a non-null track1 that isBlank rejects.
        boolean hasTrack1 = track1 == null || StringsKt.isBlank(track1);
        creditCard.setHasTrack1(true ^ hasTrack1);
        cancelRequest.setCard(creditCard);
        // With an encryption result, the mask set above is replaced by BitmapUtils.maskPan of
        // resolveName's value, and track2 is only sent masked, as null when there is no track2.
        if (encryptedData != null) {
            String maskedPan = ViewUtilsBase.resolveName(cardData);
            String hashPan = BitmapUtils.maskPan(maskedPan);
            creditCard.setPanMasked(hashPan);
            String maskedTrack2 = track2 != null ? BitmapUtils.maskTrack2(track2) : null;
            creditCard.setTrack2Masked(maskedTrack2);
            // Every encrypted field below follows one rule. It is copied only when it is non-null
            // and non-empty, and only when getEncryptedData returns a block; otherwise the block
            // keeps its existing value. For example, data "" becomes null on the next line and
            // setData is skipped.
            String data = encryptedData.getData();
            String encryptedDamekData22 = (data == null || data.length() == 0) ? null : data;
            if (encryptedDamekData22 != null) {
                TransactionRequest.EncryptedBlock encryptedDamekData6 = cancelRequest.getEncryptedData();
                if (encryptedDamekData6 != null) {
                    encryptedDamekData6.setData(encryptedDamekData22);
                }
            }
            String keyId = encryptedData.getKeyId();
            String keyIdValue = (keyId == null || keyId.length() == 0) ? null : keyId;
            if (keyIdValue != null) {
                TransactionRequest.EncryptedBlock encryptedDamekDataPlus3 = cancelRequest.getEncryptedData();
                if (encryptedDamekDataPlus3 != null) {
                    encryptedDamekDataPlus3.setKeyId(keyIdValue);
                }
            }
            String iv = encryptedData.getIv();
            String layoutParams = iv.length() > 0 ? iv : null;
            if (layoutParams != null) {
                TransactionRequest.EncryptedBlock encryptedDamekDataPlus8 = cancelRequest.getEncryptedData();
                if (encryptedDamekDataPlus8 != null) {
                    encryptedDamekDataPlus8.setIv(layoutParams);
                }
            }
            String panecrypted = encryptedData.getPanEncrypted();
            String length = (panecrypted == null || panecrypted.length() == 0) ? null : panecrypted;
            if (length != null) {
                TransactionRequest.EncryptedBlock encryptedDamekData5 = cancelRequest.getEncryptedData();
                if (encryptedDamekData5 != null) {
                    encryptedDamekData5.setPan(length);
                }
            }
            String ksn = encryptedData.getPanKsn();
            String ksnDuplicate = (ksn == null || ksn.length() == 0) ? null : ksn;
            if (ksnDuplicate != null) {
                TransactionRequest.EncryptedBlock encryptedDamekData4 = cancelRequest.getEncryptedData();
                if (encryptedDamekData4 != null) {
                    encryptedDamekData4.setKsnPan(ksnDuplicate);
                }
            }
            String encryptedDamekData3 = encryptedData.getTrack1Encrypted();
            String stringBuilderee = (encryptedDamekData3 == null || encryptedDamekData3.length() == 0) ? null : encryptedDamekData3;
            if (stringBuilderee != null) {
                TransactionRequest.EncryptedBlock encryptedDamekData7 = cancelRequest.getEncryptedData();
                if (encryptedDamekData7 != null) {
                    encryptedDamekData7.setTrack1(stringBuilderee);
                }
            }
            String ksnTrack1 = encryptedData.getTrack1Ksn();
            String encryptedDamekData = (ksnTrack1 == null || ksnTrack1.length() == 0) ? null : ksnTrack1;
            if (encryptedDamekData != null) {
                TransactionRequest.EncryptedBlock encryptedDamekDataPlus11 = cancelRequest.getEncryptedData();
                if (encryptedDamekDataPlus11 != null) {
                    encryptedDamekDataPlus11.setKsnTrack1(encryptedDamekData);
                }
            }
            String track11 = encryptedData.getTrack2Encrypted();
            String encryptedDamekDataPlus7 = (track11 == null || track11.length() == 0) ? null : track11;
            if (encryptedDamekDataPlus7 != null) {
                TransactionRequest.EncryptedBlock encryptedDamekDataPlus = cancelRequest.getEncryptedData();
                if (encryptedDamekDataPlus != null) {
                    encryptedDamekDataPlus.setTrack2(encryptedDamekDataPlus7);
                }
            }
            String encryptedDamekDataPlus4 = encryptedData.getTrack2Ksn();
            String encryptedDamekDataPlus5 = (encryptedDamekDataPlus4 == null || encryptedDamekDataPlus4.length() == 0) ? null : encryptedDamekDataPlus4;
            if (encryptedDamekDataPlus5 != null) {
                TransactionRequest.EncryptedBlock encryptedDamekDataPlus2 = cancelRequest.getEncryptedData();
                if (encryptedDamekDataPlus2 != null) {
                    encryptedDamekDataPlus2.setKsnTrack2(encryptedDamekDataPlus5);
                }
            }
        } else {
            cancelRequest.setKeySlotEmpty(isCardSlotError);
            cancelRequest.setEncryptedData(null);
        }
        KernelEmv kernelEmv = cancelRequest.getKernelEmv();
        TerminalInfo terminalInfo = controller.terminalInfo;
        kernelEmv.setKernelEmvContactless(terminalInfo != null ? terminalInfo.kernelContactless : null);
        KernelEmv kernelEmv2 = cancelRequest.getKernelEmv();
        TerminalInfo terminalInfo2 = controller.terminalInfo;
        kernelEmv2.setKernelEmvCtlsMasterCard(terminalInfo2 != null ? terminalInfo2.kernelMasterCard : null);
        KernelEmv kernelEmv3 = cancelRequest.getKernelEmv();
        TerminalInfo terminalInfo3 = controller.terminalInfo;
        kernelEmv3.setKernelEmvCtlsVisaWave(terminalInfo3 != null ? terminalInfo3.kernelVisaWave : null);
        KernelEmv kernelEmv4 = cancelRequest.getKernelEmv();
        TerminalInfo terminalInfo4 = controller.terminalInfo;
        kernelEmv4.setKernelEmvCtlsAmexExpress(terminalInfo4 != null ? terminalInfo4.kernelAmex : null);
        KernelEmv kernelEmv5 = cancelRequest.getKernelEmv();
        TerminalInfo terminalInfo5 = controller.terminalInfo;
        kernelEmv5.setKernelEmvCtlsDiscover(terminalInfo5 != null ? terminalInfo5.kernelDiscover : null);
        KernelEmv kernelEmv6 = cancelRequest.getKernelEmv();
        TerminalInfo terminalInfo6 = controller.terminalInfo;
        kernelEmv6.setKernelEmvCtlsPure(terminalInfo6 != null ? terminalInfo6.kernelPure : null);
        KernelEmv kernelEmv7 = cancelRequest.getKernelEmv();
        TerminalInfo terminalInfo7 = controller.terminalInfo;
        kernelEmv7.setKernelEmvContact(terminalInfo7 != null ? terminalInfo7.kernelPure : null);
        cancelRequest.setKernelEmv(new KernelEmv("v6.54_02", "v5.55", "v2.50", "v1.50", "v5.53", "N/A", "v3.53"));
        // String.valueOf turns a missing terminalInfo into the text "null" instead of throwing.
        cancelRequest.setGetInfo(String.valueOf(controller.terminalInfo));

        // Nothing is sent when the controller has no connectorHandler; the method still returns
        // normally, after the processing message and the DEFAULT state.
        if (controller.connectorHandler != null) {
            // The same CancelTransactionStep receives the outcome in both branches below.
            CancelTransactionStep cancelCallback = new CancelTransactionStep(controller, transactionStore, 3);
            Boolean mock = BuildConfig.MOCK;
            Intrinsics.checkNotNullExpressionValue(mock, "MOCK");
            // In a mock build no request is made: the step is wrapped in RetryTask(18, …) and
            // posted on the main looper 1500 ms later.
            if (mock) {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = new Handler(mainLooper);
                handler.postDelayed(new RetryTask(18, cancelCallback), 1500L);
            } else {
                // Otherwise PaymentFlowLambda, built with the request, the step and 2, is invoked
                // with an authorization header value.
                PaymentFlowLambda processFlow = new PaymentFlowLambda(cancelRequest, cancelCallback, 2);
                processFlow.invoke("Bearer TEST_TOKEN");
            }
        }
        // The return value is always Unit; any outcome reaches the caller only through
        // CancelTransactionStep.
        return Unit.INSTANCE;
    }
}
