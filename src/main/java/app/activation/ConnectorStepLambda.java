package app.activation;

import app.payment.flow.ActivationCoroutine;
import app.flow.LayoutChecker;
import app.flow.VersionChecker;
import app.result.ApiResult;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import coroutines.D;
import coroutines.w_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One step of the activation chain, picked by $$techCaseId. Every step hands the same callback,
 * completion flag and session to the next, so all steps and the final approval share one flag.
 */
public final class ConnectorStepLambda implements Y4.l_2 {
    public final int $$techCaseId;
    public final ConnectorCallback $callback;
    public final AtomicBoolean $completed;
    public final h5.h_2 $continuation;
    public final Dependencies this$0;

    public ConnectorStepLambda(Dependencies dependencies, ConnectorCallback connectorCallback, AtomicBoolean atomicBoolean, h5.h_2 continuation, int i) {
        this.$$techCaseId = i;
        this.this$0 = dependencies;
        this.$callback = connectorCallback;
        this.$completed = atomicBoolean;
        this.$continuation = continuation;
    }

    // Reports the result of one step, then starts the next one; the last step approves.
    @Override
    public final Object h(Object obj) {
        J4.m_2 unit = J4.m_2.a;
        // The chain runs from the default case to 1 to 0. The default case checks the layout, case
        // 1 checks the version, and case 0 approves. Any id other than 0 or 1 starts at the layout
        // check.
        switch (this.$$techCaseId) {
            case 0:
                ApiResult it = (ApiResult) obj;
                // Apart from this call, the result goes unused, so every outcome moves on to the
                // next step.
                Z4.i_2.e(it, "it");
                Dependencies dependencies = this.this$0;
                o5.e_2 mainCoroutineDispatcher = D.a;
                i5.d_2 coroutineContext = m5.n_2.a;
                h5.h_2 continuation = this.$continuation;
                ConnectorCallback connectorCallback = this.$callback;
                AtomicBoolean atomicBoolean = this.$completed;
                ApprovedCallbackCoroutine approvedCallbackCoroutine = new ApprovedCallbackCoroutine(connectorCallback, atomicBoolean, continuation, null);
                w_2.l(dependencies.ioScope, coroutineContext, approvedCallbackCoroutine, 2);
                return unit;
            case 1:
                ApiResult result = (ApiResult) obj;
                Z4.i_2.e(result, "it");
                Dependencies dependencies2 = this.this$0;
                o5.e_2 mainCoroutineDispatcher2 = D.a;
                i5.d_2 coroutineContext2 = m5.n_2.a;
                // Activation mode 2 is launched first, and the version check is requested right
                // after. That check's callback is step 0.
                w_2.l(dependencies2.ioScope, coroutineContext2, new ActivationCoroutine(this.$callback, null, 2), 2);
                ConnectorCallback connectorCallback2 = this.$callback;
                AtomicBoolean atomicBoolean2 = this.$completed;
                h5.h_2 channel = this.$continuation;
                ConnectorStepLambda connectorStepLambda = new ConnectorStepLambda(this.this$0, connectorCallback2, atomicBoolean2, channel, 0);
                VersionChecker.checkVersion(dependencies2.versionRepository, connectorStepLambda, 2);
                return unit;
            default:
                ApiResult it2 = (ApiResult) obj;
                Z4.i_2.e(it2, "it");
                Dependencies dependencies3 = this.this$0;
                o5.e_2 mainCoroutineDispatcher3 = D.a;
                i5.d_2 coroutineContext3 = m5.n_2.a;
                ConnectorCallback connectorCallback3 = this.$callback;
                ActivationCoroutine activationCoroutine = new ActivationCoroutine(connectorCallback3, null, 1);
                // Activation mode 1 is launched before the layout check, whose callback is step 1.
                w_2.l(dependencies3.ioScope, coroutineContext3, activationCoroutine, 2);
                ConnectorCallback connectorCallback4 = this.$callback;
                AtomicBoolean atomicBoolean3 = this.$completed;
                h5.h_2 channel2 = this.$continuation;
                ConnectorStepLambda connectorStepLambda2 = new ConnectorStepLambda(this.this$0, connectorCallback4, atomicBoolean3, channel2, 1);
                LayoutChecker.checkLayout(dependencies3.checkLayoutRepository, connectorStepLambda2, 2);
                return unit;
        }
    }
}
