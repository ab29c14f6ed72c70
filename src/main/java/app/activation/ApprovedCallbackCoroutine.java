package app.activation;

import Y4.p_2;

import app.util.ToStringHelper;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import coroutines.u_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reports approval with no data to the callback, then sets the shared flag. Only the run that
 * flips it from false to true resumes the waiting caller.
 */
public final class ApprovedCallbackCoroutine extends Q4.g_2 implements p_2 {
    public final AtomicBoolean approved;
    public final ConnectorCallback callback;
    public final h5.h_2 session;

    public ApprovedCallbackCoroutine(ConnectorCallback callback, AtomicBoolean approved, h5.h_2 session, O4.d_2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.approved = approved;
        this.session = session;
    }

    @Override
    public final O4.d_2 j(O4.d_2 continuation, Object obj) {
        ConnectorCallback connectorCallback = this.callback;
        AtomicBoolean atomicBoolean = this.approved;
        h5.h_2 channel = this.session;
        ApprovedCallbackCoroutine approvedCallbackCoroutine = new ApprovedCallbackCoroutine(connectorCallback, atomicBoolean, channel, continuation);
        return approvedCallbackCoroutine;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Builds a fresh instance for each call and runs it at once. Whatever m returns, unit is
        // returned.
        ApprovedCallbackCoroutine approvedCallbackCoroutine = (ApprovedCallbackCoroutine) j((O4.d_2) obj2, (u_2) obj);
        J4.m_2 unit = J4.m_2.a;
        approvedCallbackCoroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
        ToStringHelper.throwOnFailure(obj);
        ConnectorCallback connectorCallback = this.callback;
        // This is called on every run, even if another coroutine already set the flag, so
        // onApproved can reach the callback more than once.
        connectorCallback.onApproved(null);
        boolean compareAndSet = this.approved.compareAndSet(false, true);
        J4.m_2 unit = J4.m_2.a;
        // Only the first completion resumes the waiting caller.
        if (compareAndSet) {
            h5.h_2 channel = this.session;
            if (channel.z()) {
                channel.f(unit);
            }
        }
        return unit;
    }
}
