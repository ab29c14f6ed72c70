package app.payment6;

import com.calmeza.dm_sdk.external.model.ConfirmationResponse;
import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.QrCodePixRequest;
import com.calmeza.dm_sdk.external.model.QrCodePixResponse;
import com.calmeza.dm_sdk.external.model.QrCodeQueryResponse;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.UndoResponse;

import java.util.ArrayList;
import java.util.List;

import api.ChargeResultCallback;
import api.LambdaResultCallback;
import zalvaza.callbacks.PaymentApi;
import api.PaymentClient;
import callbacks.ConsumerAdapter;
import card.TrackData2;
import crypto.TrackEncryptor;
import app.emv.DisplayState;
import emv.EncryptTrackResponse;
import app.emv.PinpadStatus;
import hardware.ResponseTask;
import validation.ExpiryValidator;

/**
 * One-argument callback whose behaviour is selected by {@link #variant}.
 */
public final class ExpiryDateStep extends Z4.j_2 implements Y4.l_2 {
    public final int variant;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Fixes variant 7, the charge query. The client argument is not stored. The callback goes in
     * extra, where the query branch reads it.
     */
    public ExpiryDateStep(QrCodePixRequest request, String chargeId, Y4.l_2 callback, PaymentClient client) {
        super(1);
        variant = 7;
        target = request;
        payload = chargeId;
        extra = (Z4.j_2) callback;
    }

    /**
     * Lays out fields the way the Pix branches 6 to 8 read them: request in target, charge id in
     * payload, callback in extra.
     */
    public ExpiryDateStep(QrCodePixRequest request, String chargeId, Z4.j_2 callback, PaymentClient client,
            int variant) {
        super(1);
        this.variant = variant;
        target = request;
        payload = chargeId;
        extra = callback;
    }

    /**
     * Unlike the other constructors, the store goes in payload and the controller in target. This
     * matches the casts in variants 2 and 5.
     */
    public ExpiryDateStep(TransactionStore store, PaymentController2 controller, Z4.j_2 callback, int variant) {
        super(1);
        this.variant = variant;
        payload = store;
        target = controller;
        extra = callback;
    }

    /**
     * Takes fields with no checks. Their types must match the casts of the chosen variant, or h
     * throws ClassCastException.
     */
    public ExpiryDateStep(Object target, Object payload, Object extra, int variant) {
        super(1);
        this.variant = variant;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Variant 3 expects the product list in target, the filter callback in payload and the
     * controller in extra.
     */
    public ExpiryDateStep(List products, Y4.p_2 onFiltered, PaymentController2 controller) {
        super(1);
        variant = 3;
        target = products;
        payload = (Z4.j_2) onFiltered;
        extra = controller;
    }

    /**
     * Variant 4 expects the raw track value in extra and the store in payload.
     */
    public ExpiryDateStep(CardPaymentConnector connector, Object trackValue, TransactionStore store) {
        super(1);
        variant = 4;
        target = connector;
        extra = trackValue;
        payload = store;
    }

    @Override
    public final Object h(Object value) {
        // Any variant outside 0 to 8 falls to the track-encryption default. Every branch returns
        // J4.m_2.a.
        switch (variant) {
            case 0:
                {
                    QrCodePixResponse response = (QrCodePixResponse) value;
                    CancellationConnector connector = (CancellationConnector) target;
                    // Throws NullPointerException here if target is null, before any response is
                    // looked at.
                    connector.getClass();
                    PinpadStatus rejected = PinpadStatus.REJECTED_TRANSACTION;
                    // A null response and an error response both end in REJECTED_TRANSACTION.
                    // Server messages are shown only when the list is non-empty; otherwise the
                    // fixed text is used.
                    if (response != null) {
                        if (!response.getError()) {
                            androidx.room.O_2.A(31, new CancellationResultTask(response, connector,
                                    (TransactionStore) payload, (Device) extra));
                        } else {
                            connector.fail(rejected, response.getMessages().isEmpty()
                                    ? a.a_2.G("Cancelamento rejeitado")
                                    : K4.l_2.n0(response.getMessages()), null);
                        }
                    } else {
                        connector.fail(rejected, a.a_2.G("Cancelamento rejeitado"), null);
                    }
                    return J4.m_2.a;
                }
            case 1:
                {
                    QrCodePixResponse response = (QrCodePixResponse) value;
                    PixPaymentController controller = (PixPaymentController) target;
                    // A null response counts as a failed generation.
                    if (response != null && !response.getError()) {
                        androidx.room.O_2.A(31, new QrCodeGeneratedTask((TransactionParams) payload, response,
                                controller, (QrCodePixRequest) extra));
                    } else {
                        controller.fail(PinpadStatus.REJECTED_TRANSACTION,
                                a.a_2.G("Falha na gera\u00e7\u00e3o do qrCode"), null);
                    }
                    return J4.m_2.a;
                }
            case 2:
                {
                    UndoResponse response = (UndoResponse) value;
                    // The response is passed on even when null. ResponseTask gets kind 2 here,
                    // while variant 5 uses kind 4.
                    androidx.room.O_2.A(31, new ResponseTask(response, (TransactionStore) payload,
                            (PaymentController2) target, (TransactionResultLambda) extra, 2));
                    return J4.m_2.a;
                }
            case 3:
                // Installment choice: keep only the products that allow it
                if (value instanceof Integer) {
                    int installments = ((Number) value).intValue();
                    Iterable products = (List) target;
                    ArrayList list;
                    // Installments above 1 keep only products whose minimum installment exceeds 1.
                    // A product with minimum 2 stays; one with minimum 1 is dropped.
                    if (installments > 1) {
                        list = new ArrayList<>();
                        for (Object item : products) {
                            if (((ProductPrepared) item).getMinInstallment() > 1) {
                                list.add(item);
                            }
                        }
                    } else {
                        list = new ArrayList<>();
                        for (Object item : products) {
                            ProductPrepared prepared = (ProductPrepared) item;
                            // A single payment keeps products whose maximum is 0 or 1. A product
                            // with maximum 12 is dropped.
                            if (prepared.getMaxInstallment() != 0 && prepared.getMaxInstallment() != 1) {
                                continue;
                            }
                            list.add(item);
                        }
                    }
                    ((Y4.p_2) (Z4.j_2) payload).g(list, value);
                } else {
                    ((PaymentController2) extra).abort();
                }
                return J4.m_2.a;
            case 4:
                {
                    // Expiry date typed as MM/YY
                    CardPaymentConnector connector = (CardPaymentConnector) target;
                    PinpadStatus status;
                    // Only a five-character String is parsed. Null, other types or other lengths
                    // are treated as a cancel, not as a bad date.
                    if (value != null && value instanceof String && ((String) value).length() == 5) {
                        CharSequence sequence = (CharSequence) value;
                        // Five characters without "/" is also a cancel.
                        if (f5.e_2.O(sequence, "/")) {
                            List parts = f5.e_2.e0(sequence, new String[]{"/"});
                            // The century is always 20, so "12/27" becomes "12/2027" before
                            // validation.
                            String expiry = (String) parts.get(0) + "/20" + (String) parts.get(1);
                            if (ExpiryValidator.isValid(expiry)) {
                                // The processing message is shown before processTransaction
                                // starts.
                                connector.showMessage(DisplayState.PROCESSING_DSP, "Processando...");
                                TrackData2 track = new TrackData2((String) extra, null, null, null, null, 1022);
                                // The expiry must be set on the track before it reaches
                                // processTransaction.
                                track.config = expiry;
                                connector.processTransaction((TransactionStore) payload, track, false);
                            } else {
                                PinpadStatus invalidDate = PinpadStatus.INVALID_EXP_DATE;
                                connector.fail(invalidDate, invalidDate.getMessages(), null);
                            }
                        } else {
                            status = PinpadStatus.CANCELED_OPERATION;
                            connector.fail(status, status.getMessages(), null);
                        }
                    } else {
                        status = PinpadStatus.CANCELED_OPERATION;
                        connector.fail(status, status.getMessages(), null);
                    }
                    return J4.m_2.a;
                }
            case 5:
                {
                    ConfirmationResponse response = (ConfirmationResponse) value;
                    androidx.room.O_2.A(31, new ResponseTask(response, (TransactionStore) payload,
                            (PaymentController2) target, (TransactionResultLambda) extra, 4));
                    return J4.m_2.a;
                }
            case 6:
                {
                    Z4.i_2.e((String) value, "it");
                    QrCodePixRequest request = (QrCodePixRequest) target;
                    // This mutates the caller's request: pix message and amount are cleared before
                    // sending, in variants 6 to 8 alike.
                    request.setPixMessage(null);
                    request.setAmount(null);
                    PaymentApi chargeApi = PaymentClient.api;
                    // If the api or the returned call is null, nothing is sent and no callback
                    // ever fires.
                    if (chargeApi != null) {
                        r4.b_2<QrCodePixResponse> single = chargeApi.generateQrCode((String) payload, request);
                        if (single != null) {
                            r4.b_2 scheduled = single.d(G4.f.a).a(s4.b_2.a());
                            PixChargeHandler handler = (PixChargeHandler) extra;
                            // Success and error each get their own consumer. The handler mode is 0
                            // for success and 1 for error.
                            ChargeResultCallback onSuccess = new ChargeResultCallback(handler, 0);
                            ConsumerAdapter successConsumer = new ConsumerAdapter(20, onSuccess);
                            ChargeResultCallback onError = new ChargeResultCallback(handler, 1);
                            ConsumerAdapter errorConsumer = new ConsumerAdapter(21, onError);
                            scheduled.b(new z4.a_2(successConsumer, errorConsumer));
                        }
                    }
                    return J4.m_2.a;
                }
            case 7:
                {
                    Z4.i_2.e((String) value, "it");
                    QrCodePixRequest request = (QrCodePixRequest) target;
                    request.setPixMessage(null);
                    request.setAmount(null);
                    PaymentApi chargeApi = PaymentClient.api;
                    if (chargeApi != null) {
                        String logicalNumber = request.getLogicalNumber();
                        String merchantCode = request.getMerchantCode();
                        // The query needs the charge id plus the logical number and merchant code
                        // taken from the request.
                        r4.b_2<QrCodeQueryResponse> single = chargeApi.queryQrCode((String) payload, logicalNumber,
                                merchantCode);
                        if (single != null) {
                            r4.b_2 scheduled = single.d(G4.f.a).a(s4.b_2.a());
                            Z4.j_2 callback = (Z4.j_2) extra;
                            // Modes 2 and 3 of the same callback separate the success path from
                            // the error path.
                            QueryResultLambda onSuccess = new QueryResultLambda((Y4.l_2) callback, 2);
                            ConsumerAdapter successConsumer = new ConsumerAdapter(22, onSuccess);
                            QueryResultLambda onError = new QueryResultLambda((Y4.l_2) callback, 3);
                            ConsumerAdapter errorConsumer = new ConsumerAdapter(23, onError);
                            scheduled.b(new z4.a_2(successConsumer, errorConsumer));
                        }
                    }
                    return J4.m_2.a;
                }
            case 8:
                {
                    Z4.i_2.e((String) value, "it");
                    QrCodePixRequest request = (QrCodePixRequest) target;
                    request.setPixMessage(null);
                    request.setAmount(null);
                    PaymentApi chargeApi = PaymentClient.api;
                    if (chargeApi != null) {
                        r4.b_2<QrCodePixResponse> single = chargeApi.cancelQrCode((String) payload, request);
                        if (single != null) {
                            r4.b_2 scheduled = single.d(G4.f.a).a(s4.b_2.a());
                            // In the cancel variant, extra must itself be an ExpiryDateStep.
                            ExpiryDateStep handler = (ExpiryDateStep) extra;
                            LambdaResultCallback onSuccess = new LambdaResultCallback(handler, 0);
                            ConsumerAdapter successConsumer = new ConsumerAdapter(24, onSuccess);
                            LambdaResultCallback onError = new LambdaResultCallback(handler, 1);
                            ConsumerAdapter errorConsumer = new ConsumerAdapter(25, onError);
                            scheduled.b(new z4.a_2(successConsumer, errorConsumer));
                        }
                    }
                    return J4.m_2.a;
                }
            default:
                {
                    // Default branch: target holds the string to encrypt, payload the second track
                    // response and extra the callback. The incoming value must be non-null.
                    EncryptTrackResponse encryptTrack1Response = (EncryptTrackResponse) value;
                    Z4.i_2.e(encryptTrack1Response, "encryptTrack1Response");
                    EncryptTrackCallback callback = (EncryptTrackCallback) extra;
                    TrackEncryptor.encrypt((String) target, null, encryptTrack1Response,
                            (EncryptTrackResponse) payload, callback);
                    return J4.m_2.a;
                }
        }
    }
}
