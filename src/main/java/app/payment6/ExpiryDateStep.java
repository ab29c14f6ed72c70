/*
 * A single Function1 class serves several unrelated payment callbacks, and invoke picks its
 * behaviour from variant. Each constructor fills target, payload and extra with different objects,
 * and invoke casts them back, so a constructor and variant must be paired as the matching case
 * expects or a ClassCastException follows. The cases cover Pix QR code creation, cancellation,
 * query and refund requests and responses, undo and confirmation responses, installment filtering,
 * typed expiry dates and finishing an encrypted track-1 result. Network cases run their request on
 * the io scheduler and deliver results on the Android main thread; several response cases hand
 * follow-up work to startThread.
 */
package app.payment6;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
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

import zalvaza.callbacks.QrCodePixUiHandler;
import zalvaza.callbacks.QrCodePixHandler;
import zalvaza.callbacks.PaymentApi;
import zalvaza.callbacks.GatewayClient;
import listeners.ListenerCallback;
import app.track.TrackData2;
import app.payment7.PinBlockUtils;
import app.emv.DisplayState;
import app.emv.CardResult;
import app.emv.PinpadStatus;
import app.payment2.PrintAndTransactionTask;
import common.SystemProperties2;

/**
 * One-argument callback whose behaviour is selected by {@link #variant}.
 */
public final class ExpiryDateStep extends Lambda implements Function1 {
    /**
     * Fixed at construction; three constructors hard-code it (7, 3 and 4) and the others take it
     * as an argument.
     */
    public final int variant;
    /**
     * The roles of target, payload and extra depend on variant: in variant 4 they are the payment
     * controller, the stored transaction and the value for the new track, in variants 6 to 8 the
     * request, the charge id and the result callback.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Always builds a variant-7 Pix query step; the client argument is not kept, because variant 7
     * reads the static GatewayClient.client.
     */
    public ExpiryDateStep(QrCodePixRequest request, String chargeId, Function1 callback, GatewayClient client) {
        super(1);
        variant = 7;
        target = request;
        payload = chargeId;
        extra = (Lambda) callback;
    }

    /**
     * Caller-chosen variant with the request, charge id and callback layout that variants 6 to 8
     * read; the client argument is again not kept.
     */
    public ExpiryDateStep(QrCodePixRequest request, String chargeId, Lambda callback, GatewayClient client,
            int variant) {
        super(1);
        this.variant = variant;
        target = request;
        payload = chargeId;
        extra = callback;
    }

    /**
     * Puts the controller in target and the store in payload, the layout variants 2 and 5 cast
     * back to.
     */
    public ExpiryDateStep(TransactionStore store, TransactionController controller, Lambda callback, int variant) {
        super(1);
        this.variant = variant;
        payload = store;
        target = controller;
        extra = callback;
    }

    public ExpiryDateStep(Object target, Object payload, Object extra, int variant) {
        super(1);
        this.variant = variant;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Variant 3: the chosen installment count filters the products, and the filtered list goes to
     * onFiltered.
     */
    public ExpiryDateStep(List products, Function2 onFiltered, TransactionController controller) {
        super(1);
        variant = 3;
        target = products;
        payload = (Lambda) onFiltered;
        extra = controller;
    }

    /**
     * Variant 4: the track value lands in extra and later becomes the first argument of the
     * TrackData2 built once the date is accepted.
     */
    public ExpiryDateStep(PaymentController connector, Object trackValue, TransactionStore store) {
        super(1);
        variant = 4;
        target = connector;
        extra = trackValue;
        payload = store;
    }

    @Override
    public final Object invoke(Object value) {
        // Any variant outside 0 to 8 falls to the track-encryption default. Every branch returns
        // Unit.INSTANCE.
        switch (variant) {
            case 0:
                {
                    QrCodePixResponse response = (QrCodePixResponse) value;
                    ReceiptHandler connector = (ReceiptHandler) target;
                    connector.getClass();
                    PinpadStatus rejected = PinpadStatus.REJECTED_TRANSACTION;
                    // Pix cancellation result: a null response and an error response both fail
                    // with REJECTED_TRANSACTION, using the server's messages when the error
                    // carries any and "Cancelamento rejeitado" otherwise.
                    if (response != null) {
                        if (!response.getError()) {
                            // A successful cancellation hands PixStatusCheck, with the response,
                            // controller, store and device, to startThread.
                            androidx.room.O_2.startThread(31, new PixStatusCheck(response, connector,
                                    (TransactionStore) payload, (Device) extra));
                        } else {
                            connector.fail(rejected, response.getMessages().isEmpty()
                                    ? CollectionsKt.listOf("Cancelamento rejeitado")
                                    : CollectionsKt.toList(response.getMessages()), null);
                        }
                    } else {
                        connector.fail(rejected, CollectionsKt.listOf("Cancelamento rejeitado"), null);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    QrCodePixResponse response = (QrCodePixResponse) value;
                    PixPaymentController controller = (PixPaymentController) target;
                    // Pix QR code creation: on success the parameters, response, controller and
                    // request go to PixTransactionCreator; a null or error response fails with a
                    // fixed QR code failure message.
                    if (response != null && !response.getError()) {
                        androidx.room.O_2.startThread(31, new PixTransactionCreator((TransactionParams) payload, response,
                                controller, (QrCodePixRequest) extra));
                    } else {
                        controller.fail(PinpadStatus.REJECTED_TRANSACTION,
                                CollectionsKt.listOf("Falha na gera\u00e7\u00e3o do qrCode"), null);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    UndoResponse response = (UndoResponse) value;
                    // The undo response goes with the store, controller and callback to
                    // PrintAndTransactionTask in mode 2; variant 5 does the same for confirmations
                    // in mode 4.
                    androidx.room.O_2.startThread(31, new PrintAndTransactionTask(response, (TransactionStore) payload,
                            (TransactionController) target, (Function1) extra, 2));
                    return Unit.INSTANCE;
                }
            // A value that is not an Integer aborts the controller instead of filtering; otherwise
            // onFiltered receives the filtered list together with the original count.
            case 3:
                // Installment choice: keep only the products that allow it
                if (value instanceof Integer) {
                    // Worked example: choosing 3 keeps only products whose minInstallment is above
                    // 1; choosing 1 or 0 keeps only products whose maxInstallment is 0 or 1, so a
                    // product with maxInstallment 12 is dropped.
                    int installments = ((Number) value).intValue();
                    Iterable products = (List) target;
                    ArrayList list;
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
                            if (prepared.getMaxInstallment() != 0 && prepared.getMaxInstallment() != 1) {
                                continue;
                            }
                            list.add(item);
                        }
                    }
                    ((Function2) (Lambda) payload).invoke(list, value);
                } else {
                    ((TransactionController) extra).abort();
                }
                return Unit.INSTANCE;
            case 4:
                {
                    // Expiry date typed as MM/YY
                    PaymentController connector = (PaymentController) target;
                    PinpadStatus status;
                    // Only a five-character string is parsed further; null, a non-string, another
                    // length or a string without "/" cancels the operation.
                    if (value != null && value instanceof String && ((String) value).length() == 5) {
                        CharSequence sequence = (CharSequence) value;
                        if (StringsKt.contains(sequence, "/", false)) {
                            List parts = StringsKt.split(sequence, new String[]{"/"}, false, 0);
                            // Worked example: "07/29" splits into "07" and "29" and becomes
                            // "07/2029", the form checked by isValidDate and stored on the track.
                            String expiry = (String) parts.get(0) + "/20" + (String) parts.get(1);
                            if (SystemProperties2.isValidDate(expiry)) {
                                connector.showMessage(DisplayState.PROCESSING_DSP, "Processando...");
                                // The new track carries only the value held in extra and the
                                // validated expiry date; its other constructor arguments are null.
                                TrackData2 track = new TrackData2((String) extra, null, null, null, null, 1022);
                                track.expirationDate = expiry;
                                connector.startTransaction((TransactionStore) payload, track, false);
                            } else {
                                // A well-formed string whose date fails isValidDate reports
                                // INVALID_EXP_DATE instead of a cancellation.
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
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ConfirmationResponse response = (ConfirmationResponse) value;
                    androidx.room.O_2.startThread(31, new PrintAndTransactionTask(response, (TransactionStore) payload,
                            (TransactionController) target, (Function1) extra, 4));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // Variants 6 to 8 require a non-null value; checkNotNullParameter throws
                    // otherwise.
                    Intrinsics.checkNotNullParameter((String) value, "it");
                    QrCodePixRequest request = (QrCodePixRequest) target;
                    // Message and amount are cleared on the request object held in target, so the
                    // caller's request is changed too.
                    request.setPixMessage(null);
                    request.setAmount(null);
                    PaymentApi chargeApi = GatewayClient.client;
                    // Without a client, or when the call yields no Single, nothing is sent and
                    // neither handler is ever called.
                    if (chargeApi != null) {
                        Single<QrCodePixResponse> single = chargeApi.cancelPix((String) payload, request);
                        if (single != null) {
                            // The request runs on the io scheduler and its result is observed on
                            // the Android main thread, where the handlers run.
                            Single scheduled = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            PaymentStepLambda handler = (PaymentStepLambda) extra;
                            // Success and error both reach QrCodePixUiHandler around the same
                            // callback, told apart by modes 0 and 1; each is wrapped in a
                            // ListenerCallback so ConsumerSingleObserver can take it as a
                            // consumer.
                            QrCodePixUiHandler onSuccess = new QrCodePixUiHandler(handler, 0);
                            ListenerCallback successConsumer = new ListenerCallback(20, onSuccess);
                            QrCodePixUiHandler onError = new QrCodePixUiHandler(handler, 1);
                            ListenerCallback errorConsumer = new ListenerCallback(21, onError);
                            scheduled.subscribe(new ConsumerSingleObserver(successConsumer, errorConsumer));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Intrinsics.checkNotNullParameter((String) value, "it");
                    QrCodePixRequest request = (QrCodePixRequest) target;
                    request.setPixMessage(null);
                    request.setAmount(null);
                    PaymentApi chargeApi = GatewayClient.client;
                    if (chargeApi != null) {
                        // The query is keyed by the charge id in payload together with the logical
                        // number and merchant code read from the request.
                        String logicalNumber = request.getLogicalNumber();
                        String merchantCode = request.getMerchantCode();
                        Single<QrCodeQueryResponse> single = chargeApi.queryPix((String) payload, logicalNumber,
                                merchantCode);
                        if (single != null) {
                            Single scheduled = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            Lambda callback = (Lambda) extra;
                            // Success goes to ResultCallback mode 2 and error to mode 3, both
                            // around the callback held in extra.
                            ResultCallback onSuccess = new ResultCallback((Function1) callback, 2);
                            ListenerCallback successConsumer = new ListenerCallback(22, onSuccess);
                            ResultCallback onError = new ResultCallback((Function1) callback, 3);
                            ListenerCallback errorConsumer = new ListenerCallback(23, onError);
                            scheduled.subscribe(new ConsumerSingleObserver(successConsumer, errorConsumer));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Intrinsics.checkNotNullParameter((String) value, "it");
                    QrCodePixRequest request = (QrCodePixRequest) target;
                    request.setPixMessage(null);
                    request.setAmount(null);
                    PaymentApi chargeApi = GatewayClient.client;
                    if (chargeApi != null) {
                        // Refund follows the same request clean-up and threading as cancellation;
                        // extra must be an ExpiryDateStep, which QrCodePixHandler wraps in modes 0
                        // and 1.
                        Single<QrCodePixResponse> single = chargeApi.devolvePix((String) payload, request);
                        if (single != null) {
                            Single scheduled = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            ExpiryDateStep handler = (ExpiryDateStep) extra;
                            QrCodePixHandler onSuccess = new QrCodePixHandler(handler, 0);
                            ListenerCallback successConsumer = new ListenerCallback(24, onSuccess);
                            QrCodePixHandler onError = new QrCodePixHandler(handler, 1);
                            ListenerCallback errorConsumer = new ListenerCallback(25, onError);
                            scheduled.subscribe(new ConsumerSingleObserver(successConsumer, errorConsumer));
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Finishes track encryption: value is the encrypted track-1 result, payload an
                    // earlier CardResult and target a string passed as finishResult's first
                    // argument, with null as its second.
                    CardResult encryptTrack1Response = (CardResult) value;
                    Intrinsics.checkNotNullParameter(encryptTrack1Response, "encryptTrack1Response");
                    PaymentFlowLambda callback = (PaymentFlowLambda) extra;
                    PinBlockUtils.finishResult((String) target, null, encryptTrack1Response,
                            (CardResult) payload, callback);
                    return Unit.INSTANCE;
                }
        }
    }
}
