/*
 * Callback, handed to ApiCallback, that turns a finished API call's ApiResult into a background
 * job. Each instance stores the PaymentService (in the field named continuation), the caller's
 * handler, the original request or transaction id, a request id and a kind. invoke checks the
 * result for null, then launches in the service's scope the job function chosen by kind, passing
 * it the result and those stored values. invoke returns at once and never waits for the job.
 */
package app.flow;

import com.dormenix.payossdk.external.model.pix.PayOsSdkCreatePixRequest;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkNotifyTransactionRequest;

import app.payment.flow.PaymentResultHandler;
import app.payment.flow.ResultForwarder;
import app.result.ApiResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ContinuationWrapper implements Function1 {

    /**
     * Branch selector: 0 runs retryWithDelay, 1 retryGetOrderLink, 2 notifyTransactionJob, and
     * anything else retryCreatePix.
     */
    public final int kind;
    public final PaymentService continuation;
    public final int requestId;
    public final Object payload;
    public final Function1 process;

    /**
     * The parameter named continuation is stored in process, and service in the field
     * continuation; keep this mapping when adding arguments.
     */
    public ContinuationWrapper(PaymentService service, int requestId, Function1 continuation, Object obj, int kind) {
        this.kind = kind;
        this.continuation = service;
        this.requestId = requestId;
        this.process = continuation;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object result) {

        // 0 and 1 expect a ResultForwarder with a String payload, 2 any Function1 with a notify
        // request, and every other kind falls to the default, which expects a PaymentResultHandler
        // with a create-pix request.
        switch (kind){

            case 0:
                // A result that is not an ApiResult throws ClassCastException before the null
                // check runs.
                ApiResult result2 = (ApiResult) result;
                // Throws for a null result, naming result in the message, before any job is
                // launched.
                Intrinsics.checkNotNullParameter(result2, "result");
                PaymentService service = this.continuation;
                CoroutineScope scope = service.scope;
                ResultForwarder process = (ResultForwarder) this.process;
                // payload must be a String here; for getTransaction it is the transaction id.
                String str = (String) this.payload;
                int i = this.requestId;
                // Each branch hands the job the same requestId it was built with and returns
                // Unit.INSTANCE, whatever the job later does.
                BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> RetryWithDelayKt.retryWithDelay(result2, i, process, service, str, (Continuation) c));
                return kotlin.Unit.INSTANCE;


            case 1:
                ApiResult result3 = (ApiResult) result;
                Intrinsics.checkNotNullParameter(result3, "result");
                PaymentService service2 = this.continuation;
                CoroutineScope scope2 = service2.scope;
                ResultForwarder process2 = (ResultForwarder) this.process;
                String str2 = (String) this.payload;
                int i2 = this.requestId;
                // Same inputs as kind 0, but the job is retryGetOrderLink.
                BuildersKt.launch(scope2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> RetryGetOrderLinkKt.retryGetOrderLink(result3, i2, process2, service2, str2, (Continuation) c));
                return kotlin.Unit.INSTANCE;


            case 2:
                ApiResult result4 = (ApiResult) result;
                // Here the null message names notifyTransactionResult.
                Intrinsics.checkNotNullParameter(result4, "notifyTransactionResult");
                PaymentService service3 = this.continuation;
                CoroutineScope scope3 = service3.scope;
                Function1 process3 = this.process;
                PayOsSdkNotifyTransactionRequest request5 = (PayOsSdkNotifyTransactionRequest) this.payload;
                int i3 = this.requestId;
                // EmptyCoroutineContext adds nothing, so the job runs on the scope's dispatcher,
                // which PaymentService sets to Dispatchers.IO; CoroutineStart.DEFAULT schedules it
                // immediately.
                BuildersKt.launch(scope3, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> NotifyTransactionJobKt.notifyTransactionJob(result4, i3, process3, service3, request5, (Continuation) c));
                return kotlin.Unit.INSTANCE;


            default:
                ApiResult result5 = (ApiResult) result;
                Intrinsics.checkNotNullParameter(result5, "createPixResult");
                PaymentService service4 = this.continuation;
                CoroutineScope scope4 = service4.scope;
                // process must be a PaymentResultHandler and payload a PayOsSdkCreatePixRequest;
                // other types throw ClassCastException before launch.
                PaymentResultHandler process4 = (PaymentResultHandler) this.process;
                PayOsSdkCreatePixRequest s = (PayOsSdkCreatePixRequest) this.payload;
                int i4 = this.requestId;
                BuildersKt.launch(scope4, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (sc, c) -> RetryCreatePixKt.retryCreatePix(result5, i4, process4, service4, s, (Continuation) c));
                return kotlin.Unit.INSTANCE;
        }

    }
}
