/*
 * Four callbacks in one type, chosen by the constructor used; owner, identifier, response and
 * details hold different objects for each kind. Kind 0 turns a CVV-type answer into the next
 * card-data prompt, and kind 1 takes EMV data and starts a ResultLambda. Kind 2 checks a parameter
 * table load and continues with a PrintAndTransactionTask. Kind 3 takes a track 2 encryption
 * result and either encrypts further card data or finishes through PinBlockUtils. Kinds 1 and 2
 * hand their work to O_2.startThread with 31 rather than running it in place.
 */
package app.payment6;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.calmeza.dm_sdk.external.model.CvvTypeEnum;
import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionResponse;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import app.emv.CardReaderType;
import app.emv.CardResult;
import app.emv.EmvData;
import app.emv.EncryptedDataRequest;
import app.emv.PinpadStatus;
import app.payment2.PaymentImplementation;
import app.payment2.PrintAndTransactionTask;
import app.payment7.PinBlockUtils;
import app.track.TrackData2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResponseLambda extends Lambda implements Function1 {
    public final int kind;
    /**
     * A TransactionController for kinds 0 and 1, a DeviceParamsConnector for kind 2, and a
     * PaymentImplementation for kind 3.
     */
    public final Object owner;
    /**
     * A String for kinds 0, 2 and 3; the TransactionStore for kind 1.
     */
    public final Object identifier;
    /**
     * A ProductPrepared for kinds 0 and 3, a TransactionResponse for kind 1, and a
     * ParameterResponse for kind 2.
     */
    public final Object response;
    /**
     * TransactionParams for kind 0, a CardReaderType for kind 1, a Device for kind 2, and a
     * PaymentFlowLambda for kind 3.
     */
    public final Object details;

    public ResponseLambda(PaymentImplementation paymentImplementation, String text, ProductPrepared productPrepared, PaymentFlowLambda paymentFlowLambda, TrackData2 trackData) {
        super(1);
        this.kind = 3;
        this.owner = paymentImplementation;
        this.identifier = text;
        this.response = productPrepared;
        this.details = paymentFlowLambda;
    }

    public ResponseLambda(TransactionStore transactionStore, TransactionController transactionController, CardReaderType cardReaderType, TransactionResponse transactionResponse) {
        super(1);
        this.kind = 1;
        this.identifier = transactionStore;
        this.owner = transactionController;
        this.details = cardReaderType;
        this.response = transactionResponse;
    }

    public ResponseLambda(TransactionController transactionController, String text, TransactionParams transactionParams, ProductPrepared productPrepared) {
        super(1);
        this.kind = 0;
        this.owner = transactionController;
        this.identifier = text;
        this.details = transactionParams;
        this.response = productPrepared;
    }

    public ResponseLambda(DeviceParamsConnector deviceParamsConnector, Device device, String text, ParameterResponse parameterResponse) {
        super(1);
        this.kind = 2;
        this.owner = deviceParamsConnector;
        this.details = device;
        this.identifier = text;
        this.response = parameterResponse;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                TransactionController data = (TransactionController) this.owner;
                if (obj != null && (obj instanceof CvvTypeEnum)) {
                    CvvTypeEnum cvvTypeEnum = CvvTypeEnum.EXISTS;
                    TransactionParams request = (TransactionParams) this.details;
                    ProductPrepared productSelection = (ProductPrepared) this.response;
                    // Only EXISTS asks for the typed CVV; any other CvvTypeEnum skips to the
                    // expiration date, with null as its last argument.
                    if (obj == cvvTypeEnum) {
                        CvvTypeEnum type = (CvvTypeEnum) obj;
                        data.requestCvvTyped((String) this.identifier, request, productSelection, type);
                        return Unit.INSTANCE;
                    }
                    CvvTypeEnum type2 = (CvvTypeEnum) obj;
                    data.requestExpirationDate((String) this.identifier, request, productSelection, type2, null);
                    return Unit.INSTANCE;
                }
                // A null or non-CvvTypeEnum answer is treated as a cancellation.
                PinpadStatus pinpadStatus = PinpadStatus.CANCELED_OPERATION;
                data.dispatchResult(pinpadStatus, pinpadStatus.getMessages(), null);
                return Unit.INSTANCE;
            }
            case 1: {
                // EmvData is not null-checked here; it goes to ResultLambda kind 1 together with
                // the store, controller, reader type and response.
                EmvData data2 = (EmvData) obj;
                CardReaderType cardReaderType = (CardReaderType) this.details;
                TransactionStore store = (TransactionStore) this.identifier;
                TransactionController data3 = (TransactionController) this.owner;
                TransactionResponse transactionResponse = (TransactionResponse) this.response;
                androidx.room.O_2.startThread(31, new ResultLambda(store, data2, data3, cardReaderType, transactionResponse, 1));
                return Unit.INSTANCE;
            }
            case 2: {
                PinpadStatus pinpadStatus2 = (PinpadStatus) obj;
                Intrinsics.checkNotNullParameter(pinpadStatus2, "tableLoadResponse");
                PinpadStatus pinpadStatus3 = PinpadStatus.OK;
                DeviceParamsConnector data4 = (DeviceParamsConnector) this.owner;
                // OK and EXPIRED_TABLES both continue; every other status fails with a single
                // parameter-load message.
                if (pinpadStatus2 != pinpadStatus3 && pinpadStatus2 != PinpadStatus.EXPIRED_TABLES) {
                    data4.dispatchResult(pinpadStatus2, CollectionsKt.arrayListOf(new String[]{"Falha na carga de parâmetros"}), null);
                    return Unit.INSTANCE;
                }
                String terminalId = (String) this.identifier;
                Device requestedDevice = (Device) this.details;
                ParameterResponse parameterResponse = (ParameterResponse) this.response;
                // PrintAndTransactionTask kind 5 receives the device, the String, the connector
                // and the parameter response.
                androidx.room.O_2.startThread(31, new PrintAndTransactionTask(requestedDevice, terminalId, data4, parameterResponse, 5));
                return Unit.INSTANCE;
            }
            default: {
                CardResult encryptTrack2Response = (CardResult) obj;
                Intrinsics.checkNotNullParameter(encryptTrack2Response, "encryptTrack2Response");
                PinpadStatus pinpadStatus4 = PinpadStatus.OK;
                PinpadStatus pinpadStatus5 = encryptTrack2Response.status;
                String result = (String) this.identifier;
                PaymentFlowLambda cof = (PaymentFlowLambda) this.details;
                // A non-OK encryption status goes straight to finishResult below.
                if (pinpadStatus5 == pinpadStatus4 && !StringsKt.isBlank("")) {
                    // ExpiryDateStep kind 9 carries the String, this response and the
                    // PaymentFlowLambda, and PaymentStepLambda kind 7 feeds it the second
                    // encryption result.
                    ExpiryDateStep data5 = new ExpiryDateStep(result, encryptTrack2Response, cof, 9);
                    PaymentImplementation card = (PaymentImplementation) this.owner;
                    // The implementation and the ProductPrepared are null-checked before the
                    // request is built.
                    Intrinsics.checkNotNullParameter(card, "<this>");
                    Intrinsics.checkNotNullParameter((ProductPrepared) this.response, "productPrepared");
                    String str = StringsKt.padEnd(StringsKt.replace("", "^", "D", false), 16, 'F');
                    EncryptedDataRequest request2 = new EncryptedDataRequest(str, result);
                    card.encryptCard(request2, new PaymentStepLambda(7, data5));
                    return Unit.INSTANCE;
                }
                // Finishes with the String, two nulls, the encryption response and the
                // PaymentFlowLambda.
                PinBlockUtils.finishResult(result, null, null, encryptTrack2Response, cof);
                return Unit.INSTANCE;
            }
        }
    }
}
