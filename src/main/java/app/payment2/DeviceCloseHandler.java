package app.payment2;

import kotlin.jvm.internal.Lambda;
import Z4.n_2;

import Y3.ActivityBinding;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import br.com.zentarex.bcinterfacetectoy.saidas.CloseOutput;

import com.google.android.gms.common.api.Status;

import z1.t_2;

/**
 * Plays two roles, chosen by the constructor: the close callback for PaymentImplementation, or the
 * failure listener a for the second constructor. The fields are Object and cast per role, so
 * calling the other role's method throws ClassCastException.
 */
public final class DeviceCloseHandler implements CloseOutput.CloseCallback, O1.c_2 {
    public final Object source;
    public final Object target;
    public final Object callback;

    public DeviceCloseHandler(PaymentImplementation source, n_2 closeWaiter, kotlin.jvm.functions.Function0 cardCallback) {
        this.source = source;
        this.target = closeWaiter;
        this.callback = (j_2) cardCallback;
    }

    public DeviceCloseHandler(n1.c_2 source, ActivityBinding activityBinding, m1.a_2 callback) {
        this.source = source;
        this.target = activityBinding;
        this.callback = callback;
    }

    @Override
    public void a(Exception exception) {
        n1.c_2 source = (n1.c_2) this.source;

        // Anything that is not an x1.j_2 is cast to x1.d_2, so a must only get exceptions of those
        // two types.
        boolean resolvable = exception instanceof x1.j_2;
        m1.a_2 resultCallback = (m1.a_2) this.callback;
        if (resolvable) {
            Activity activity = (ActivityBinding) this.target;
            if (activity == null) {
                resultCallback.onError(3);
            } else {
                Status status = ((x1.j_2) exception).d;
                // Only code 6 with a resolution present starts it for a result, using source.e as
                // the request code. Other codes, a missing activity and a failed send all end in
                // onError(3).
                if (status.a == 6) {
                    try {
                        int requestCode = source.e;
                        PendingIntent resolution = status.c;
                        if (resolution != null) {
                            t_2.d(resolution);
                            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
                            return;
                        }

                        return;
                    } catch (IntentSender.SendIntentException sendException) {
                        resultCallback.onError(3);
                    }
                } else {
                    resultCallback.onError(3);
                }
            }
        } else if (((x1.d_2) exception).d.a == 8502) {
            source.h(source.f_2);
        } else {
            resultCallback.onError(3);
        }
    }

    @Override
    public void closeEncerrado(CloseOutput clsRtn) {
        final PaymentImplementation payment = (PaymentImplementation) this.source;
        final n_2 callback = (n_2) this.target;
        final j_2 resultCallback = (j_2) this.callback;

        payment.log("PaymentImplementation", "device closed");

        // d is set before the callback runs, so a DeferredTask of kind 0 holding the same n_2 sees
        // the close as handled and does not invoke the callback a second time.
        callback.d = true;
        ((kotlin.jvm.functions.Function0) resultCallback).invoke();
    }
}
