/*
 * Coroutine body that either refreshes a payload or runs one side effect on it, chosen by label.
 * Label 0 unwraps the Version in an ApiSuccess and copies it with the current time, 1 returns a
 * TransactionRecord unchanged, 2 calls the analytics function of a Dependencies, and 3 copies a
 * MaintenanceMeta with the current time. Any other label aborts a PayOsSdkPayment's connector.
 * create and invoke build a new instance that keeps the label and payload, except label 3, whose
 * payload is the first argument they receive.
 */
package app.flow;

import com.dormenix.payossdk.PayOsSdkPayment;

import app.activation.Dependencies;
import checklayout.TransactionRecord;
import maintenance.MaintenanceMeta;
import app.result.ApiResult;
import app.result.ApiSuccess;
import sdkversion.Version;

/**
 * label fixes the payload type: 0 an ApiResult that must be an ApiSuccess holding VersionInfo, 1
 * CheckLayout, 2 AnalyticsTask, 3 MaintenanceMeta, anything else PayOsSdkPayment. Any other
 * payload throws ClassCastException in invokeSuspend.
 */
public final class PaymentCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final int label;
    /**
     * Not final, because label-3 instances receive their payload after construction.
     */
    public Object payload; // vars do lambda chamador

    /**
     * This constructor always sets label 3 and leaves payload null; the caller must assign payload
     * before invokeSuspend runs, as create and invoke do.
     */
    public PaymentCoroutine(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
        this.label = 3;
    }

    /**
     * Arity is always 2 here; out-of-range labels are stored as given and fall to the default
     * branch.
     */
    public PaymentCoroutine(Object payload, kotlin.coroutines.Continuation completion, int label) {
        super(2, completion);
        this.label = label;
        this.payload = payload;
    }



    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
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
                // Label 3 takes obj as its payload instead of copying this.payload, so each call
                // works on the object passed in.
                PaymentCoroutine coroutine3 = new PaymentCoroutine(2, continuation);
                coroutine3.payload = obj;
                return coroutine3;
                default:
                // Labels outside 0 to 3 are normalised to 4, which still reaches the default
                // branch.
                PaymentCoroutine coroutine4 = new PaymentCoroutine(payload, continuation, 4);
                return coroutine4;
        }
    }

    /**
     * Labels 2 and default drop invokeSuspend's result and return unit; the other labels return what invokeSuspend
     * returns.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        switch (label){
            case 0:
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
                // invokeSuspend receives Unit, which throwOnFailure never rejects, so only a wrong
                // payload type can throw here.
                return new PaymentCoroutine(payload, continuation, 0).invokeSuspend(unit);

            case 1:
                kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) obj2;
                return new PaymentCoroutine(payload, continuation2, 1).invokeSuspend(unit);

            case 2:
                kotlin.coroutines.Continuation continuation3 = (kotlin.coroutines.Continuation) obj2;
                new PaymentCoroutine(payload, continuation3, 2).invokeSuspend(unit);
                return unit;

            case 3:
                kotlin.coroutines.Continuation continuation4 = (kotlin.coroutines.Continuation) obj2;
                PaymentCoroutine coroutine = new PaymentCoroutine(2, continuation4);
                // As in create, label 3 uses obj rather than the stored payload.
                coroutine.payload = obj;
                return coroutine.invokeSuspend(unit);

            default:
                kotlin.coroutines.Continuation continuation5 = (kotlin.coroutines.Continuation) obj2;
                new PaymentCoroutine(payload, continuation5, 4).invokeSuspend(unit);
                return unit;

        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendedMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        switch (label){

            case 0:
                kotlin.ResultKt.throwOnFailure(obj);

                // Throws ClassCastException unless payload is an ApiSuccess whose data is a
                // Version.
                Version versionInfo = (Version) ((ApiSuccess) (ApiResult) payload).data;
                // Keeps enabled and minSdkVersion and puts System.currentTimeMillis() in the third
                // position; a call made at 1000 ms returns a copy whose third value is 1000.
                return versionInfo.copy(versionInfo.getEnabled(), versionInfo.getMinSdkVersion(), System.currentTimeMillis());

            case 1:
                kotlin.ResultKt.throwOnFailure(obj);
                // The cast only checks the type; the same object is returned.
                return (TransactionRecord) payload;

            case 2:
                // A failed resumption throws before analytics runs, so the call is skipped.
                kotlin.ResultKt.throwOnFailure(obj);
                ((Dependencies) payload).analytics.invoke();
                return unit;

            case 3:
                // Unlike the other branches, the payload is cast before throwOnFailure runs, so a wrong
                // payload fails before W is called.
                MaintenanceMeta meta = (MaintenanceMeta) payload;
                kotlin.ResultKt.throwOnFailure(obj);
                // lastTerminalCheck and active are kept; the current time fills the second
                // position.
                return meta.copy(meta.getLastTerminalCheck(), System.currentTimeMillis(), meta.getActive());

            default:
                // A failed resumption throws here, so abort is not reached.
                kotlin.ResultKt.throwOnFailure(obj);
                ((PayOsSdkPayment) payload).getPaymentConnector().abort();
                return unit;

        }
    }
}
