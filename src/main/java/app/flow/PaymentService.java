package app.flow;

import android.content.Context;

import app.api.PaymentApi;
import app.nfc.AndroidFactory2;
import app.plugin.PluginHandler;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkNotifyTransactionRequest;

import app.model.dto.PayOsSdkPixTransactionDTO;
import app.payment.flow.ResultForwarder;

import coroutines.D;

public final class PaymentService {

    public final m5.c_2 scope;

    public final PluginHandler api;

    /**
     * Only the application context reaches api, so a short-lived context passed in is not held by
     * this service.
     */
    public PaymentService(Context context) {

        Context appContext = context.getApplicationContext();

        Object companion = PluginHandler.Companion;
        Z4.i_2.d(appContext, "appContext");
        this.api = new PluginHandler(appContext, 4);
        o5.e_2 dispatcher = D.a;
        this.scope = h5.w_2.b(o5.d_2.f);
    }

    public static final void notifyTransaction(PaymentService paymentService, PayOsSdkNotifyTransactionRequest request, Y4.l_2 process, int requestId) {

        Object apiService = paymentService.api.second;
        V5.d_2<Object> call  = ((PaymentApi) apiService).notifyTransaction(request);

        // Kind 2 matches this payload, a PayOsSdkNotifyTransactionRequest; any other kind would
        // fail its cast when the callback runs.
        ContinuationWrapper wrapper = new ContinuationWrapper(paymentService, requestId, process, request, 2);

        Z4.i_2.e(call, "call");
        call.h(new AndroidFactory2(6, wrapper));
    }



    public static final void getTransaction(PaymentService paymentService, String transactionId, ResultForwarder forwarder, int requestId) {
        V5.d_2<PayOsSdkPixTransactionDTO> call = ((PaymentApi) paymentService.api.second).getTransaction(transactionId);
        // Kind 0 casts process to ResultForwarder and payload to String, which is what
        // transactionId and forwarder are here.
        ContinuationWrapper wrapper = new ContinuationWrapper(paymentService, requestId, forwarder, transactionId, 0);
        Z4.i_2.e(call, "call");
        call.h(new AndroidFactory2(6, wrapper));
    }
}
