/*
 * Polls a Pix charge. A non-null response whose payload status is not REFUNDING goes to the
 * continuation. A null response or a REFUNDING status posts a new ChargeTask on the receipt
 * handler's mainHandler after 2000 ms, carrying the same continuation, request and charge id so
 * the query repeats. Each call therefore either completes the wait or schedules exactly one
 * further attempt.
 */
package app.payment6;

import android.util.Log;

import com.calmeza.dm_sdk.external.model.PixStatusEnum;
import com.calmeza.dm_sdk.external.model.QrCodePixRequest;
import com.calmeza.dm_sdk.external.model.QrCodeQueryResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import payment.ChargeTask;

public final class PixChargeQueryHandler extends Lambda<Object> implements Function1<Object, Object> {

    /**
     * The continuation is stored as a Lambda and cast back to Function1 whenever it is invoked or
     * handed on.
     */
    public final Lambda $continuation;
    public final ReceiptHandler this$0;
    public final String $chargeId;
    public final QrCodePixRequest $request;

    public PixChargeQueryHandler(Function1 continuation, QrCodePixRequest request, String chargeId, ReceiptHandler receiptHandler) {
        super(1);
        this.$continuation = (Lambda) continuation;
        this.this$0 = receiptHandler;
        this.$chargeId = chargeId;
        this.$request = request;
    }

    @Override
    public final Object invoke(Object o) {
        QrCodeQueryResponse parcel = (QrCodeQueryResponse) o;
        Log.e("TAG", "queryCharge2");
        Lambda $continuation = this.$continuation;
        if (parcel != null) {
            QrCodeQueryResponse.QrCodeQueryResponsePayload payload = parcel.getPayload();
            // A response with a null payload compares as not REFUNDING, so it is passed on rather
            // than polled again.
            if ((payload != null ? payload.getStatus() : null) != PixStatusEnum.REFUNDING) {
                ((Function1) $continuation).invoke(parcel);
                return Unit.INSTANCE;
            }
        }
        // No answer yet or still refunding: query the charge again after a delay
        ReceiptHandler receiptHandler = this.this$0;
        // The delay is 2000 ms. The same continuation is reused, so the caller is answered only
        // once a non-refunding response arrives.
        receiptHandler.mainHandler.postDelayed(new ChargeTask((Function1) $continuation, this.$request, this.$chargeId, receiptHandler), 2000L);
        return Unit.INSTANCE;
    }
}
