/*
 * Owns the network handler and a background coroutine scope, and sends payment API calls. Each
 * static method builds a Retrofit call from the handler's PaymentApi, wraps the caller's handler
 * in a ContinuationWrapper with the kind that picks its follow-up job, and enqueues the call with
 * an ApiCallback around that wrapper. notifyTransaction uses kind 2, getTransaction 0 and
 * createPix 3. The follow-up jobs run in this service's scope.
 */
package app.flow;

import android.content.Context;

import app.api.PaymentApi;
import app.network.ApiCallback;
import app.plugin.PluginHandler;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkNotifyTransactionRequest;

import app.model.dto.PayOsSdkPixTransactionDTO;
import app.payment.flow.PaymentResultHandler;
import app.payment.flow.ResultForwarder;

import com.dormenix.payossdk.external.model.pix.PayOsSdkCreatePixRequest;

import retrofit2.Call;

public final class PaymentService {

    public final kotlinx.coroutines.CoroutineScope scope;

    public final PluginHandler api;

    public PaymentService(Context context) {

        // The application context lives as long as the process, so the handler does not hold on to
        // a shorter-lived caller context.
        Context appContext = context.getApplicationContext();

        Object companion = PluginHandler.Companion;
        // Throws if getApplicationContext returned null, before the handler is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
        this.api = new PluginHandler(appContext, 4);
        // Dispatchers.IO backs every job the wrappers launch; CoroutineScope adds a Job when the
        // context lacks one.
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
    }

    public static final void notifyTransaction(PaymentService paymentService, PayOsSdkNotifyTransactionRequest request, kotlin.jvm.functions.Function1 process, int requestId) {

        // second must be a PaymentApi; anything else throws ClassCastException at the cast.
        Object apiService = paymentService.api.second;
        Call<Object> call  = ((PaymentApi) apiService).notifyTransaction(request);

        ContinuationWrapper wrapper = new ContinuationWrapper(paymentService, requestId, process, request, 2);

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        // enqueue returns at once; the response is delivered later through the ApiCallback.
        call.enqueue(new ApiCallback(wrapper));
    }



    public static final void getTransaction(PaymentService paymentService, String transactionId, ResultForwarder forwarder, int requestId) {
        Call<PayOsSdkPixTransactionDTO> call = ((PaymentApi) paymentService.api.second).getTransaction(transactionId);
        ContinuationWrapper wrapper = new ContinuationWrapper(paymentService, requestId, forwarder, transactionId, 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        call.enqueue(new ApiCallback(wrapper));
    }

    public static final void createPix(PaymentService paymentService, PayOsSdkCreatePixRequest request, PaymentResultHandler process, int requestId) {
        Call<PayOsSdkPixTransactionDTO> call = ((PaymentApi) paymentService.api.second).createPix(request);
        // Any kind above 2 runs the create-pix branch, which expects a PaymentResultHandler.
        ContinuationWrapper wrapper = new ContinuationWrapper(paymentService, requestId, process, request, 3);
        call.enqueue(new ApiCallback(wrapper));
    }
}
