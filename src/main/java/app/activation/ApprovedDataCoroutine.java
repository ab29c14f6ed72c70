package app.activation;

import Y4.p_2;

import app.util.ToStringHelper;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import coroutines.u_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Passes the stored data to onApproved, then sets the shared flag. Only the run that flips it from
 * false to true resumes the waiting caller.
 */
public final class ApprovedDataCoroutine extends Q4.g_2 implements p_2 {
    public final AtomicBoolean approved;
    public final ConnectorCallback callback;
    public final Object data;
    public final h5.h_2 session;

    public ApprovedDataCoroutine(ConnectorCallback connectorCallback, Object data, AtomicBoolean approved, h5.h_2 session, O4.d_2 continuation) {
        super(2, continuation);
        this.callback = connectorCallback;
        this.data = data;
        this.approved = approved;
        this.session = session;
    }

    @Override
    public final O4.d_2 j(O4.d_2 continuation, Object obj) {
        ConnectorCallback connectorCallback = this.callback;
        Object obj2 = this.data;
        AtomicBoolean atomicBoolean = this.approved;
        h5.h_2 channel = this.session;
        ApprovedDataCoroutine approvedDataCoroutine = new ApprovedDataCoroutine(connectorCallback, obj2, atomicBoolean, channel, continuation);
        return approvedDataCoroutine;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // A fresh instance runs for each call, and unit is returned whatever m yields.
        ApprovedDataCoroutine approvedDataCoroutine = (ApprovedDataCoroutine) j((O4.d_2) obj2, (u_2) obj);
        J4.m_2 unit = J4.m_2.a;
        approvedDataCoroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
        ToStringHelper.throwOnFailure(obj);
        ConnectorCallback connectorCallback = this.callback;
        // This is called on every run, even after another coroutine has set the flag, so the
        // callback may receive onApproved more than once.
        connectorCallback.onApproved(this.data);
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
