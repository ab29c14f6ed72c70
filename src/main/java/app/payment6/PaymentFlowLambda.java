/*
 * Carries one step of the payment flow as a one-argument Kotlin function, and caseIndex, fixed at
 * construction, decides what that step does. Variant 0 reacts to a printer status and variant 1 to
 * a PAN encryption result. Variants 2 through 8 send a cancellation, confirmation, transaction,
 * undo, logon, parameter or PIX QR request to the gateway, and any other index finishes a card
 * result through PinBlockUtils. The gateway variants share one shape: they read the static
 * GatewayClient.client, make the request, subscribe on the RxJava IO scheduler and observe on the
 * scheduler from Schedulers.getScheduler, then pass success and error to two handlers built around
 * the step held in payload.
 */
package app.payment6;

import kotlin.collections.CollectionsKt;
import android.util.Log;

import com.calmeza.dm_sdk.external.model.CancellationRequest;
import com.calmeza.dm_sdk.external.model.CancellationResponse;
import com.calmeza.dm_sdk.external.model.ConfirmationRequest;
import com.calmeza.dm_sdk.external.model.ConfirmationResponse;
import com.calmeza.dm_sdk.external.model.EncryptResult;
import com.calmeza.dm_sdk.external.model.LogonRequest;
import com.calmeza.dm_sdk.external.model.LogonResponse;
import com.calmeza.dm_sdk.external.model.ParameterRequest;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.PrinterType;
import com.calmeza.dm_sdk.external.model.QrCodePixRequest;
import com.calmeza.dm_sdk.external.model.QrCodePixResponse;
import com.calmeza.dm_sdk.external.model.TransactionRequest;
import com.calmeza.dm_sdk.external.model.TransactionResponse;
import com.calmeza.dm_sdk.external.model.UndoRequest;
import com.calmeza.dm_sdk.external.model.UndoResponse;

import java.io.Serializable;
import java.util.ArrayList;

import app.emv.CardResult;
import app.emv.PinpadStatus;
import app.payment7.PinBlockUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import listeners.ListenerCallback;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import zalvaza.callbacks.CancellationHandler;
import zalvaza.callbacks.ConfirmationHandler;
import zalvaza.callbacks.DelegatingConsumer;
import zalvaza.callbacks.LogonHandler;
import zalvaza.callbacks.ParameterHandler;
import zalvaza.callbacks.PaymentApi;
import zalvaza.callbacks.QrCodeHandler;
import zalvaza.callbacks.GatewayClient;
import zalvaza.callbacks.TransactionHandler;
import zalvaza.callbacks.UndoHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import scheduler.Schedulers;

public final class PaymentFlowLambda extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke; the other two fields are cast to match it, so a mismatched
     * target or payload throws ClassCastException there.
     */
    public final int caseIndex;
    /**
     * Request object or owner for the chosen branch; it must be a String for the default branch.
     */
    public final Object target;
    /**
     * The step told of the outcome, the Function2 for variant 1, or the next PaymentFlowLambda for
     * the default branch.
     */
    public final Serializable payload;

    /**
     * Fixes variant 8, with the QR code request as target and the step that receives the response
     * as payload.
     */
    public PaymentFlowLambda(QrCodePixRequest qrCode, ExpiryDateStep step, GatewayClient client) {
        super(1);
        this.caseIndex = 8;
        this.target = qrCode;
        this.payload = step;
    }

    public PaymentFlowLambda(Object target, Serializable payload, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes variant 1; onEncrypted is kept as the payload and is later called with the encryption
     * result and false.
     */
    public PaymentFlowLambda(TransactionController controller, Function2 onEncrypted) {
        super(1);
        this.caseIndex = 1;
        this.target = controller;
        this.payload = (Lambda) onEncrypted;
    }

    // caseIndex selects which step of the payment flow this callback continues
    @Override
    public final Object invoke(Object o) {
        switch (caseIndex) {
            case 0: {
                PinpadStatus printReturn = (PinpadStatus) o;
                Intrinsics.checkNotNullParameter(printReturn, "printReturn");
                AbstractPaymentConnector session = (PrinterSession) this.target;
                // Only PinpadStatus.OK completes the print, using the printer type held in
                // payload; every other status is reported through dispatchResult with that
                // status's own messages.
                if (printReturn == PinpadStatus.OK) {
                    session.complete((PrinterType) this.payload);
                } else {
                    session.dispatchResult(printReturn, printReturn.getMessages(), null);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                EncryptResult encryptResult = (EncryptResult) o;
                Intrinsics.checkNotNullParameter(encryptResult, "encryptResult");
                // On an encryption error the flow stops with INTERNAL_ERROR and a single fixed
                // message, and the Function2 is not called.
                if (encryptResult.getError()) {
                    ArrayList messages = CollectionsKt.arrayListOf(new String[]{"Falha na criptografia"});
                    ((TransactionController) this.target).dispatchResult(PinpadStatus.INTERNAL_ERROR, messages, null);
                } else {
                    ((Function2) (Lambda) this.payload).invoke(encryptResult, Boolean.FALSE);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                // The String argument is only null-checked here; the request itself comes from
                // target.
                Intrinsics.checkNotNullParameter((String) o, "it");
                PaymentApi client = GatewayClient.client;
                // If GatewayClient.client or the returned Single is null, nothing is sent and the
                // step is never notified; the same holds in variants 3 to 8.
                if (client != null) {
                    Single<CancellationResponse> result = client.cancel((CancellationRequest) this.target);
                    if (result != null) {
                        // subscribeOn runs the network call on the IO scheduler, and observeOn
                        // moves delivery of its result to the scheduler returned by
                        // Schedulers.getScheduler.
                        Single it2 = result.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(Schedulers.getScheduler());
                        CancelTransactionStep step = (CancelTransactionStep) this.payload;
                        // Handler flag 0 builds the success path and flag 1 the error path, and
                        // ConsumerSingleObserver calls at most one of them.
                        ListenerCallback onResult = new ListenerCallback(12, new CancellationHandler(step, 0));
                        ListenerCallback onError = new ListenerCallback(13, new CancellationHandler(step, 1));
                        it2.subscribe(new ConsumerSingleObserver(onResult, onError));
                    }
                }

                return Unit.INSTANCE;
            }
            case 3: {
                Intrinsics.checkNotNullParameter((String) o, "it");
                PaymentApi client = GatewayClient.client;
                if (client != null) {
                    Single<ConfirmationResponse> result = client.confirm((ConfirmationRequest) this.target);
                    if (result != null) {
                        Single it2 = result.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(Schedulers.getScheduler());
                        ExpiryDateStep step = (ExpiryDateStep) this.payload;
                        ListenerCallback onResult = new ListenerCallback(14, new ConfirmationHandler(step, 0));
                        ListenerCallback onError = new ListenerCallback(15, new ConfirmationHandler(step, 1));
                        it2.subscribe(new ConsumerSingleObserver(onResult, onError));
                    }
                }

                return Unit.INSTANCE;
            }
            case 4: {
                String it = (String) o;
                TransactionSendAction step = (TransactionSendAction) this.payload;
                Intrinsics.checkNotNullParameter(it, "it");
                // Unlike the other gateway variants, this one catches an exception thrown while
                // building or subscribing the request and then invokes the step with null; errors
                // the Single delivers later go to the error handler instead.
                try {
                    PaymentApi client = GatewayClient.client;
                    if (client != null) {
                        Single<TransactionResponse> result = client.transaction((TransactionRequest) this.target);
                        if (result != null) {
                            Single it2 = result.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(Schedulers.getScheduler());
                            ListenerCallback onResult = new ListenerCallback(16, new TransactionHandler(step, 0));
                            ListenerCallback onError = new ListenerCallback(17, new TransactionHandler(step, 1));
                            it2.subscribe(new ConsumerSingleObserver(onResult, onError));
                        }
                    }
                } catch (Exception ex) {
                    Log.e("TIMEOUT", "Callback null");
                    step.invoke(null);
                }

                return Unit.INSTANCE;
            }
            case 5: {
                Intrinsics.checkNotNullParameter((String) o, "it");
                PaymentApi client = GatewayClient.client;
                if (client != null) {
                    Single<UndoResponse> result = client.undo((UndoRequest) this.target);
                    if (result != null) {
                        Single it2 = result.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(Schedulers.getScheduler());
                        ExpiryDateStep step = (ExpiryDateStep) this.payload;
                        ListenerCallback onResult = new ListenerCallback(18, new UndoHandler(step, 0));
                        ListenerCallback onError = new ListenerCallback(19, new UndoHandler(step, 1));
                        it2.subscribe(new ConsumerSingleObserver(onResult, onError));
                    }
                }

                return Unit.INSTANCE;
            }
            case 6: {
                String token = (String) o;
                Intrinsics.checkNotNullParameter(token, "token");
                PaymentApi client = GatewayClient.client;
                if (client != null) {
                    // The logon variant is the only one that uses its String argument, passing it
                    // as the token alongside the LogonRequest.
                    Single<LogonResponse> result = client.logon(token, (LogonRequest) this.target);
                    if (result != null) {
                        Single it2 = result.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(Schedulers.getScheduler());
                        LogonResponseHandler step = (LogonResponseHandler) this.payload;
                        ListenerCallback onResult = new ListenerCallback(26, new LogonHandler(step, 0));
                        ListenerCallback onError = new ListenerCallback(27, new LogonHandler(step, 1));
                        it2.subscribe(new ConsumerSingleObserver(onResult, onError));
                    }
                }

                return Unit.INSTANCE;
            }
            case 7: {
                Intrinsics.checkNotNullParameter((String) o, "it");
                PaymentApi client = GatewayClient.client;
                if (client != null) {
                    Single<ParameterResponse> result = client.parameters((ParameterRequest) this.target);
                    if (result != null) {
                        Single it2 = result.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(Schedulers.getScheduler());
                        ParameterResponseHandler step = (ParameterResponseHandler) this.payload;
                        ListenerCallback onResult = new ListenerCallback(28, new ParameterHandler(step, 0));
                        ListenerCallback onError = new ListenerCallback(29, new ParameterHandler(step, 1));
                        it2.subscribe(new ConsumerSingleObserver(onResult, onError));
                    }
                }

                return Unit.INSTANCE;
            }
            case 8: {
                Intrinsics.checkNotNullParameter((String) o, "it");
                PaymentApi client = GatewayClient.client;
                if (client != null) {
                    Single<QrCodePixResponse> result = client.createPix((QrCodePixRequest) this.target);
                    if (result != null) {
                        Single it2 = result.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(Schedulers.getScheduler());
                        ExpiryDateStep step = (ExpiryDateStep) this.payload;
                        // The QR code variant wraps its handlers in DelegatingConsumer, with 0 for
                        // success and 1 for error, instead of ListenerCallback.
                        DelegatingConsumer onResult = new DelegatingConsumer(new QrCodeHandler(step, 0), 0);
                        DelegatingConsumer onError = new DelegatingConsumer(new QrCodeHandler(step, 1), 1);
                        it2.subscribe(new ConsumerSingleObserver(onResult, onError));
                    }
                }

                return Unit.INSTANCE;
            }
            default: {
                // Any caseIndex outside 0 to 8 lands here; target must be a String, and payload is
                // the PaymentFlowLambda that PinBlockUtils.finishResult receives, with the two
                // middle arguments null.
                CardResult encryptPanResponse = (CardResult) o;
                Intrinsics.checkNotNullParameter(encryptPanResponse, "encryptPanResponse");
                PaymentFlowLambda next = (PaymentFlowLambda) this.payload;
                PinBlockUtils.finishResult((String) this.target, encryptPanResponse, null, null, next);
                return Unit.INSTANCE;
            }
        }
    }
}
