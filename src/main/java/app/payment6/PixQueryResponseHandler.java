/*
 * Handles one Pix charge query result while polling: a response whose status has moved away from
 * CREATED is final and goes to the waiting callback, otherwise the same query is scheduled again.
 * The retry runs on the controller's main-looper handler, and the deadline and abort checks happen
 * in queryCharge, not here.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.util.Log;

import com.calmeza.dm_sdk.external.model.PixStatusEnum;
import com.calmeza.dm_sdk.external.model.QrCodePixRequest;
import com.calmeza.dm_sdk.external.model.QrCodeQueryResponse;

import payment.ChargeTask;

public final class PixQueryResponseHandler extends Lambda implements Function1 {
    public final Lambda nextStep;
    public final PixPaymentController controller;
    public final String chargeId;
    public final QrCodePixRequest pixRequest;

    public PixQueryResponseHandler(Function1 callback, QrCodePixRequest request, String s, PixPaymentController pixController) {
        super(1);
        nextStep = (Lambda) callback;
        controller = pixController;
        chargeId = s;
        pixRequest = request;
    }

    @Override
    public final Object invoke(Object obj) {
        QrCodeQueryResponse response = (QrCodeQueryResponse) obj;
        Log.e("TAG", "queryCharge2");
        Lambda next = nextStep;
        if (response != null) {
            QrCodeQueryResponse.QrCodeQueryResponsePayload payload = response.getPayload();
            // A non-null response with a null payload also counts as final and is forwarded as it
            // is.
            if ((payload != null ? payload.getStatus() : null) != PixStatusEnum.CREATED) {
                ((Function1) next).invoke(response);
                return Unit.INSTANCE;
            }
        }
        // Charge still pending: query again in 5 seconds
        PixPaymentController pixController = this.controller;
        // A null response also takes this path instead of being forwarded; ChargeTask gets the
        // same callback, request, charge id and controller as this round.
        pixController.mainHandler.postDelayed(new ChargeTask((Function1) next, pixRequest, chargeId, pixController), 5000L);
        return Unit.INSTANCE;
    }
}
