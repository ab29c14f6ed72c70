package app.payment6;

import android.util.Log;

import com.calmeza.dm_sdk.external.model.PixStatusEnum;
import com.calmeza.dm_sdk.external.model.QrCodePixRequest;
import com.calmeza.dm_sdk.external.model.QrCodeQueryResponse;

import payment.ChargeTask;

public final class PixQueryResponseHandler extends Z4.j_2 implements Y4.l_2 {
    public final Z4.j_2 nextStep;
    public final PixPaymentController controller;
    public final String chargeId;
    public final QrCodePixRequest pixRequest;

    public PixQueryResponseHandler(Y4.l_2 callback, QrCodePixRequest request, String s, PixPaymentController pixController) {
        super(1);
        nextStep = (Z4.j_2) callback;
        controller = pixController;
        chargeId = s;
        pixRequest = request;
    }

    @Override
    public final Object h(Object obj) {
        QrCodeQueryResponse response = (QrCodeQueryResponse) obj;
        Log.e("TAG", "queryCharge2");
        Z4.j_2 next = nextStep;
        if (response != null) {
            QrCodeQueryResponse.QrCodeQueryResponsePayload payload = response.getPayload();
            // Any status other than CREATED, including a missing payload, is final and goes to the
            // next step. Only a null response or CREATED keeps polling.
            if ((payload != null ? payload.getStatus() : null) != PixStatusEnum.CREATED) {
                ((Y4.l_2) next).h(response);
                return J4.m_2.a;
            }
        }
        // Charge still pending: query again in 5 seconds
        PixPaymentController pixController = this.controller;
        // Posted on the main looper's handler, so the retry runs on the main thread.
        pixController.mainHandler.postDelayed(new ChargeTask((Y4.l_2) next, pixRequest, chargeId, pixController), 5000L);
        return J4.m_2.a;
    }
}
