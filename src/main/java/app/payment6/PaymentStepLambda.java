/*
 * One Function1 type serves as several unrelated callbacks, chosen by kind. Each kind casts the
 * untyped owner and argument to what it expects. Kind 0 shows one dot per PIN digit, kind 1
 * reports a PIX rejection, kind 2 finishes or fails after printing, and kind 3 reloads the stored
 * Device and requests parameters. Kinds 4 and 5 send an advice or a reset through the gateway's
 * PaymentApi. Kinds 6, 7 and any other kind forward a CardResult to another lambda held as owner.
 * A wrong owner type for the kind fails with ClassCastException when invoked.
 */
package app.payment6;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import android.content.Context;

import com.calmeza.dm_sdk.external.model.AdviceRequest;
import com.calmeza.dm_sdk.external.model.AdviceResponse;
import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.PrinterType;
import com.calmeza.dm_sdk.external.model.QrCodePixResponse;

import zalvaza.callbacks.GatewayClient;
import zalvaza.callbacks.ConnectionFactoryHandler;
import zalvaza.callbacks.PaymentApi;
import app.dal.BtConnection;
import app.emv.CardResult;
import app.emv.DisplayState;
import app.emv.PinpadStatus;
import app.emv.StatusCode;
import listeners.ListenerCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentStepLambda extends Lambda implements Function1 {
    public final int kind;
    /**
     * Its type is fixed by kind: TransactionController, PixPaymentController, PrinterSession,
     * DeviceParamsConnector, AdviceRequest, a String id, PaymentFlowLambda, ExpiryDateStep or
     * ResponseLambda.
     */
    public final Object owner;

    public PaymentStepLambda(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                StatusCode pinEntry = (StatusCode) obj;
                Intrinsics.checkNotNullParameter(pinEntry, "pinEntry");
                DisplayState displayState = DisplayState.PIN_INSERT;
                // Uses code as a count, so code 4 gives four dots; a negative count makes repeat
                // throw IllegalArgumentException.
                String masked = StringsKt.repeat("\u25cf", pinEntry.code);
                ((TransactionController) this.owner).notifyMessage(displayState, masked);
                return Unit.INSTANCE;
            }
            case 1: {
                QrCodePixResponse qrCodePixResponse = (QrCodePixResponse) obj;
                PinpadStatus pinpadStatus = PinpadStatus.REJECTED_TRANSACTION;
                PixPaymentController pixPaymentController = (PixPaymentController) this.owner;
                // The response is not read. The message depends only on whether the controller was
                // aborted: cancelled operation if so, expired time otherwise.
                pixPaymentController.dispatchResult(pinpadStatus, CollectionsKt.listOf(pixPaymentController.aborted ? "Operação cancelada" : "Tempo expirado"), null);
                return Unit.INSTANCE;
            }
            case 2: {
                PinpadStatus returnCode = (PinpadStatus) obj;
                Intrinsics.checkNotNullParameter(returnCode, "returnCode");
                PinpadStatus pinpadStatus2 = PinpadStatus.OK;
                PrinterSession data = (PrinterSession) this.owner;
                // Only OK completes, with PrinterType.ANY; any other status is reported with its
                // own messages.
                if (returnCode == pinpadStatus2) {
                    data.complete(PrinterType.ANY);
                    return Unit.INSTANCE;
                }
                data.dispatchResult(returnCode, returnCode.getMessages(), null);
                return Unit.INSTANCE;
            }
            case 3: {
                // The status is only null-checked, so every status leads to the same reload.
                Intrinsics.checkNotNullParameter((PinpadStatus) obj, "it");
                DeviceParamsConnector deviceParamsConnector = (DeviceParamsConnector) this.owner;
                Context context = deviceParamsConnector.context;
                Intrinsics.checkNotNull(context);
                // Falls back to a new Device when nothing is stored, then requests parameters with
                // false.
                Device device = (Device) BtConnection.load(context, Device.class, null);
                if (device == null) {
                    device = new Device();
                }
                deviceParamsConnector.requestParameters(device, false);
                return Unit.INSTANCE;
            }
            case 4: {
                Intrinsics.checkNotNullParameter((String) obj, "it");
                PaymentApi paymentApi = GatewayClient.client;
                // With no client, or no Single returned, nothing is sent and nothing is reported.
                if (paymentApi != null) {
                    Single<AdviceResponse> advice = paymentApi.advice((AdviceRequest) this.owner);
                    if (advice != null) {
                        // The call runs on the io scheduler and its result arrives on the main
                        // thread. In ConsumerSingleObserver the first consumer receives the
                        // success and the second the error.
                        advice.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsumerSingleObserver(new ListenerCallback(10, new AdviceHandler(1, 1)), new ListenerCallback(11, new AdviceHandler(1, 2))));
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Intrinsics.checkNotNullParameter((String) obj, "it");
                PaymentApi paymentApi2 = GatewayClient.client;
                if (paymentApi2 != null) {
                    Single<Unit> reset = paymentApi2.reset((String) this.owner);
                    if (reset != null) {
                        // Uses the same threading as the advice call, with
                        // ConnectionFactoryHandler 1 for success and 2 for error.
                        reset.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsumerSingleObserver(new ConnectionFactoryHandler(1), new ConnectionFactoryHandler(2)));
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 6: {
                CardResult cardResult = (CardResult) obj;
                Intrinsics.checkNotNullParameter(cardResult, "it");
                ((PaymentFlowLambda) this.owner).invoke(cardResult);
                return Unit.INSTANCE;
            }
            case 7: {
                CardResult cardResult2 = (CardResult) obj;
                Intrinsics.checkNotNullParameter(cardResult2, "it");
                ((ExpiryDateStep) this.owner).invoke(cardResult2);
                return Unit.INSTANCE;
            }
            default: {
                CardResult cardResult3 = (CardResult) obj;
                Intrinsics.checkNotNullParameter(cardResult3, "it");
                ((ResponseLambda) this.owner).invoke(cardResult3);
                return Unit.INSTANCE;
            }
        }
    }

    /** The name PaymentImplementation reports PIN key presses through (kind 0). */
    public final void onPinCapture(StatusCode pinEntry) {
        // invoke dispatches on kind, so on an instance of any kind other than 0 the StatusCode is
        // cast to another type and throws ClassCastException.
        invoke(pinEntry);
    }
}
