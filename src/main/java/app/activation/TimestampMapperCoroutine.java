package app.activation;

import Y4.p_2;

import app.payment.state.TimestampState;
import app.result.ApiSuccess;
import app.util.ToStringHelper;

/**
 * Turns a TimestampState into a copy stamped with the current time and the config's Boolean. Both
 * case ids produce the same result.
 */
public final class TimestampMapperCoroutine extends Q4.g_2 implements p_2 {
    public Object L$0;
    public final int $$techCaseId;
    public final ApiSuccess $config;

    public TimestampMapperCoroutine(ApiSuccess apiSuccess, O4.d_2 continuation, int i) {
        super(2, continuation);
        this.$$techCaseId = i;
        this.$config = apiSuccess;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.$$techCaseId) {
            case 0:
                // Each call creates a fresh instance with the state held in L$0, then runs it
                // once.
                return ((TimestampMapperCoroutine) j((O4.d_2) obj2, (TimestampState) obj)).m(J4.m_2.a);
            default:
                return ((TimestampMapperCoroutine) j((O4.d_2) obj2, (TimestampState) obj)).m(J4.m_2.a);
        }
    }

    @Override
    public final O4.d_2 j(O4.d_2 continuation, Object obj) {
        switch (this.$$techCaseId) {
            case 0:
                TimestampMapperCoroutine timestampMapperCoroutine = new TimestampMapperCoroutine(this.$config, continuation, 0);
                timestampMapperCoroutine.L$0 = obj;
                return timestampMapperCoroutine;
            default:
                TimestampMapperCoroutine timestampMapperCoroutine2 = new TimestampMapperCoroutine(this.$config, continuation, 1);
                timestampMapperCoroutine2.L$0 = obj;
                return timestampMapperCoroutine2;
        }
    }

    @Override
    public final Object m(Object obj) {
        P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
        switch (this.$$techCaseId) {
            case 0:
                TimestampState state = (TimestampState) this.L$0;
                ToStringHelper.throwOnFailure(obj);
                // The mask 2 tells copy$default to keep the state's second field, so the 0L is
                // ignored. $config.value must hold a Boolean, or the cast fails.
                return TimestampState.copy$default(state, System.currentTimeMillis(), 0L, (Boolean) this.$config.value, 2);
            default:
                TimestampState it = (TimestampState) this.L$0;
                ToStringHelper.throwOnFailure(obj);
                return TimestampState.copy$default(it, System.currentTimeMillis(), 0L, ((Boolean) this.$config.value).booleanValue(), 2);
        }
    }
}
