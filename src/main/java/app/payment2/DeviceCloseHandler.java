/*
 * Handles the pinpad close completion. It logs the event, sets the shared BooleanRef so a pending
 * kind 0 DeferredTask skips its fallback, and then invokes the completion callback.
 */
package app.payment2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;


import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import br.com.zentarex.bcinterfacetectoy.saidas.CloseOutput;

import com.google.android.gms.common.api.Status;


/**
 * The close callback for PaymentImplementation.
 */
public final class DeviceCloseHandler implements CloseOutput.CloseCallback {
    public final Object source;
    public final Object target;
    public final Object callback;

    public DeviceCloseHandler(PaymentImplementation source, Ref.BooleanRef closeWaiter, kotlin.jvm.functions.Function0 cardCallback) {
        this.source = source;
        this.target = closeWaiter;
        this.callback = cardCallback;
    }

    @Override
    public void closeEncerrado(CloseOutput clsRtn) {
        final PaymentImplementation payment = (PaymentImplementation) this.source;
        final Ref.BooleanRef callback = (Ref.BooleanRef) this.target;
        final Object resultCallback = this.callback;

        payment.log("PaymentImplementation", "device closed");

        // The flag is set before the callback runs, so anything the callback triggers already sees
        // it as true.
        callback.element = true;
        ((kotlin.jvm.functions.Function0) resultCallback).invoke();
    }
}
