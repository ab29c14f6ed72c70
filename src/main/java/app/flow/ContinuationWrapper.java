package app.flow;

import com.dormenix.payossdk.external.model.pix.PayOsSdkCreatePixRequest;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkNotifyTransactionRequest;

import app.payment.flow.PaymentResultHandler;
import app.payment.flow.ResultForwarder;
import app.result.ApiResult;

/**
 * One callback class for four requests. kind decides how process and payload are cast, so a
 * mismatched pair throws ClassCastException only when h runs.
 */
public final class ContinuationWrapper implements Y4.l_2 {

    public final int kind;
    public final PaymentService continuation;
    public final int requestId;
    public final Object payload;
    public final Y4.l_2 process;

    /**
     * The order is easy to swap: service is stored in continuation, and the continuation argument
     * is stored in process.
     */
    public ContinuationWrapper(PaymentService service, int requestId, Y4.l_2 continuation, Object obj, int kind) {
        this.kind = kind;
        this.continuation = service;
        this.requestId = requestId;
        this.process = continuation;
        this.payload = obj;
    }

    @Override
    public final Object h(Object result) {

        // 0 and 1 expect a ResultForwarder with a String payload, 2 any Y4.l_2 with a notify
        // request, and every other kind falls to the default, which expects a PaymentResultHandler
        // with a create-pix request.
        switch (kind){

            case 0:
                ApiResult result2 = (ApiResult) result;
                Z4.i_2.e(result2, "result");
                PaymentService service = this.continuation;
                m5.c_2 scope = service.scope;
                ResultForwarder process = (ResultForwarder) this.process;
                String str = (String) this.payload;
                int i = this.requestId;
                // Each branch hands the job the same requestId it was built with and returns
                // J4.m_2.a, whatever the job later does.
                h5.w_2.l(scope, null, new RetryWithDelay(result2, i, process, service, str, null), 3);
                return J4.m_2.a;


            case 1:
                ApiResult result3 = (ApiResult) result;
                Z4.i_2.e(result3, "result");
                PaymentService service2 = this.continuation;
                m5.c_2 scope2 = service2.scope;
                ResultForwarder process2 = (ResultForwarder) this.process;
                String str2 = (String) this.payload;
                int i2 = this.requestId;
                h5.w_2.l(scope2, null, new RetryGetOrderLink(result3, i2, process2, service2, str2, null), 3);
                return J4.m_2.a;


            case 2:
                ApiResult result4 = (ApiResult) result;
                Z4.i_2.e(result4, "notifyTransactionResult");
                PaymentService service3 = this.continuation;
                m5.c_2 scope3 = service3.scope;
                Y4.l_2 process3 = this.process;
                PayOsSdkNotifyTransactionRequest request5 = (PayOsSdkNotifyTransactionRequest) this.payload;
                int i3 = this.requestId;
                h5.w_2.l(scope3, null, new NotifyTransactionJob(result4, i3, process3, service3, request5, null), 3);
                return J4.m_2.a;


            default:
                ApiResult result5 = (ApiResult) result;
                Z4.i_2.e(result5, "createPixResult");
                PaymentService service4 = this.continuation;
                m5.c_2 scope4 = service4.scope;
                PaymentResultHandler process4 = (PaymentResultHandler) this.process;
                PayOsSdkCreatePixRequest s = (PayOsSdkCreatePixRequest) this.payload;
                int i4 = this.requestId;
                h5.w_2.l(scope4, null, new RetryCreatePix(result5, i4, process4, service4, s, null), 3);
                return J4.m_2.a;
        }

    }
}
