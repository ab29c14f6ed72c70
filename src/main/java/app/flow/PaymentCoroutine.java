package app.flow;

import com.dormenix.payossdk.PayOsSdkPayment;

import app.analytics.AnalyticsTask;
import app.layout.CheckLayout;
import app.maintenance.MaintenanceMeta;
import app.result.ApiResult;
import app.result.ApiSuccess;
import app.version.VersionInfo;

/**
 * label fixes the payload type: 0 an ApiResult that must be an ApiSuccess holding VersionInfo, 1
 * CheckLayout, 2 AnalyticsTask, 3 MaintenanceMeta, anything else PayOsSdkPayment. Any other
 * payload throws ClassCastException in m.
 */
public final class PaymentCoroutine extends Q4.g_2 implements Y4.p_2 {

    public final int label;
    public Object payload; // vars do lambda chamador

    /**
     * This constructor always sets label 3 and leaves payload null; the caller must assign payload
     * before m runs, as j and g do.
     */
    public PaymentCoroutine(int arity, O4.d_2 completion) {
        super(arity, completion);
        this.label = 3;
    }

    public PaymentCoroutine(Object payload, O4.d_2 completion, int label) {
        super(2, completion);
        this.label = label;
        this.payload = payload;
    }



    @Override
    public final O4.d_2 j(O4.d_2 continuation, Object obj) {
        switch (label){
            case 0:
                PaymentCoroutine coroutine0 = new PaymentCoroutine(payload, continuation, 0);
                return coroutine0;
            case 1:
                PaymentCoroutine coroutine1 = new PaymentCoroutine(payload, continuation, 1);
                return coroutine1;
            case 2:
                PaymentCoroutine coroutine2 = new PaymentCoroutine(payload, continuation, 2);
                return coroutine2;
            case 3:
                // For label 3 the copy's payload is obj, not the current payload.
                PaymentCoroutine coroutine3 = new PaymentCoroutine(2, continuation);
                coroutine3.payload = obj;
                return coroutine3;
                // Labels above 4 are copied as 4 and behave the same.
                default:
                PaymentCoroutine coroutine4 = new PaymentCoroutine(payload, continuation, 4);
                return coroutine4;
        }
    }

    /**
     * Labels 2 and default drop m's result and return unit; the other labels return what m
     * returns.
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        J4.m_2 unit = J4.m_2.a;

        switch (label){
            case 0:
                O4.d_2 continuation = (O4.d_2) obj2;
                return new PaymentCoroutine(payload, continuation, 0).m(unit);

            case 1:
                O4.d_2 continuation2 = (O4.d_2) obj2;
                return new PaymentCoroutine(payload, continuation2, 1).m(unit);

            case 2:
                O4.d_2 continuation3 = (O4.d_2) obj2;
                new PaymentCoroutine(payload, continuation3, 2).m(unit);
                return unit;

            case 3:
                O4.d_2 continuation4 = (O4.d_2) obj2;
                PaymentCoroutine coroutine = new PaymentCoroutine(2, continuation4);
                coroutine.payload = obj;
                return coroutine.m(unit);

            default:
                O4.d_2 continuation5 = (O4.d_2) obj2;
                new PaymentCoroutine(payload, continuation5, 4).m(unit);
                return unit;

        }
    }

    @Override
    public final Object m(Object obj) {
        P4.a_2 suspendedMarker = P4.a_2.COROUTINE_SUSPENDED;

        J4.m_2 unit = J4.m_2.a;

        switch (label){

            case 0:
                j1.a_2.W(obj);

                // A non-success ApiResult fails the ApiSuccess cast here. The copy gets the
                // current wall-clock time in milliseconds.
                VersionInfo versionInfo = (VersionInfo) ((ApiSuccess) (ApiResult) payload).data;
                return VersionInfo.copy(versionInfo, System.currentTimeMillis());

            case 1:
                j1.a_2.W(obj);
                return (CheckLayout) payload;

            case 2:
                // The analytics callback's result is ignored; this branch always returns unit.
                j1.a_2.W(obj);
                ((AnalyticsTask) payload).analytics.invoke();
                return unit;

            case 3:
                // Unlike the other branches, the payload is cast before j1.a_2.W runs, so a wrong
                // payload fails before W is called.
                MaintenanceMeta meta = (MaintenanceMeta) payload;
                j1.a_2.W(obj);
                return MaintenanceMeta.copy(meta, 0L, System.currentTimeMillis(), false, 5);

            default:
                j1.a_2.W(obj);
                ((PayOsSdkPayment) payload).paymentConnector.abort();
                return unit;

        }
    }
}
