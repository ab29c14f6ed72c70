package app.activation;


import maintenance.MaintenanceMeta;
import app.result.ApiSuccess;
import kotlin.ResultKt;

/**
 * Maps a MaintenanceMeta value into a copy whose first field is the current time in milliseconds.
 * The copy keeps lastLayoutCheck and takes its last field from the captured config value, which
 * must be a Boolean. create stores the incoming argument in L$0, and invokeSuspend reads the
 * MaintenanceMeta from there, so create must run before the body. Unlike the callback coroutines,
 * invoke returns the body's result, which is the new MaintenanceMeta. Case 0 passes the Boolean
 * object, while any other id unboxes it to a boolean.
 */
public final class TimestampMapperCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Input MaintenanceMeta, set by create and read back in invokeSuspend.
     */
    public Object L$0;
    /**
     * 0 passes the config flag as a Boolean object; any other value passes it unboxed.
     */
    public final int $$techCaseId;
    public final ApiSuccess $config;

    public TimestampMapperCoroutine(ApiSuccess apiSuccess, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.$$techCaseId = i;
        this.$config = apiSuccess;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$techCaseId) {
            case 0:
                return ((TimestampMapperCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((TimestampMapperCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.$$techCaseId) {
            case 0:
                TimestampMapperCoroutine timestampMapperCoroutine = new TimestampMapperCoroutine(this.$config, continuation, 0);
                // The argument given to invoke becomes the value this body maps.
                timestampMapperCoroutine.L$0 = obj;
                return timestampMapperCoroutine;
            default:
                TimestampMapperCoroutine timestampMapperCoroutine2 = new TimestampMapperCoroutine(this.$config, continuation, 1);
                timestampMapperCoroutine2.L$0 = obj;
                return timestampMapperCoroutine2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.$$techCaseId) {
            case 0:
                MaintenanceMeta state = (MaintenanceMeta) this.L$0;
                ResultKt.throwOnFailure(obj);
                // A config value that is not a Boolean throws ClassCastException here.
                return state.copy(System.currentTimeMillis(), state.getLastLayoutCheck(), (Boolean) this.$config.value);
            default:
                MaintenanceMeta it = (MaintenanceMeta) this.L$0;
                ResultKt.throwOnFailure(obj);
                // booleanValue throws NullPointerException if the config value is null, whereas
                // case 0 passes null along.
                return it.copy(System.currentTimeMillis(), it.getLastLayoutCheck(), ((Boolean) this.$config.value).booleanValue());
        }
    }
}
