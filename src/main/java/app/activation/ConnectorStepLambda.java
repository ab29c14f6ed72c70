/*
 * Chains three activation steps, each an instance of one callback class told apart by a step id.
 * The first instance, with any id other than 0 or 1, notifies the callback through
 * ActivationCoroutine and starts the layout check with a step-1 instance. Step 1 notifies again
 * and starts the version check with a step-0 instance. Step 0 launches ApprovedCallbackCoroutine,
 * which reports approval and resumes the suspended caller. Every instance carries the same
 * callback, completion flag and continuation, so the final resume can happen only once across the
 * chain.
 */
package app.activation;

import app.payment.flow.ActivationCoroutine;
import app.flow.LayoutChecker;
import app.flow.VersionChecker;
import app.result.ApiResult;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConnectorStepLambda implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the step: 0 approves, 1 runs after the layout check, and any other value runs first.
     */
    public final int $$techCaseId;
    public final ConnectorCallback $callback;
    public final AtomicBoolean $completed;
    /**
     * Suspended caller that ApprovedCallbackCoroutine resumes at the end of the chain.
     */
    public final kotlinx.coroutines.CancellableContinuation $continuation;
    public final Dependencies this$0;

    public ConnectorStepLambda(Dependencies dependencies, ConnectorCallback connectorCallback, AtomicBoolean atomicBoolean, kotlinx.coroutines.CancellableContinuation continuation, int i) {
        this.$$techCaseId = i;
        this.this$0 = dependencies;
        this.$callback = connectorCallback;
        this.$completed = atomicBoolean;
        this.$continuation = continuation;
    }

    // Reports the result of one step, then starts the next one; the last step approves.
    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.$$techCaseId) {
            case 0:
                ApiResult it = (ApiResult) obj;
                // The ApiResult is only null-checked; approval follows whatever the result holds.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                Dependencies dependencies = this.this$0;
                MainCoroutineDispatcher coroutineContext = Dispatchers.getMain();
                kotlinx.coroutines.CancellableContinuation continuation = this.$continuation;
                ConnectorCallback connectorCallback = this.$callback;
                AtomicBoolean atomicBoolean = this.$completed;
                ApprovedCallbackCoroutine approvedCallbackCoroutine = new ApprovedCallbackCoroutine(connectorCallback, atomicBoolean, continuation, null);
                // The Main dispatcher overrides the scope's dispatcher, so the callback runs on
                // the main thread after this call returns.
                BuildersKt.launch(dependencies.ioScope, coroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, approvedCallbackCoroutine);
                return unit;
            case 1:
                ApiResult result = (ApiResult) obj;
                // Only the null check reads the result; the version check starts whatever it
                // holds.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "it");
                Dependencies dependencies2 = this.this$0;
                MainCoroutineDispatcher coroutineContext2 = Dispatchers.getMain();
                // The launched notification is queued on the main thread, so it may run after
                // checkVersion has already begun.
                BuildersKt.launch(dependencies2.ioScope, coroutineContext2, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivationCoroutine(this.$callback, null, 2));
                ConnectorCallback connectorCallback2 = this.$callback;
                AtomicBoolean atomicBoolean2 = this.$completed;
                kotlinx.coroutines.CancellableContinuation channel = this.$continuation;
                // Passes the same flag and continuation along so the approval step can resume the
                // original caller.
                ConnectorStepLambda connectorStepLambda = new ConnectorStepLambda(this.this$0, connectorCallback2, atomicBoolean2, channel, 0);
                VersionChecker.checkVersion(dependencies2.versionRepository, connectorStepLambda, 2);
                return unit;
            default:
                ApiResult it2 = (ApiResult) obj;
                // The first step ignores the result's content beyond this null check.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "it");
                Dependencies dependencies3 = this.this$0;
                MainCoroutineDispatcher coroutineContext3 = Dispatchers.getMain();
                ConnectorCallback connectorCallback3 = this.$callback;
                ActivationCoroutine activationCoroutine = new ActivationCoroutine(connectorCallback3, null, 1);
                BuildersKt.launch(dependencies3.ioScope, coroutineContext3, kotlinx.coroutines.CoroutineStart.DEFAULT, activationCoroutine);
                ConnectorCallback connectorCallback4 = this.$callback;
                AtomicBoolean atomicBoolean3 = this.$completed;
                kotlinx.coroutines.CancellableContinuation channel2 = this.$continuation;
                // Builds the step-1 instance that runs when the layout check reports back.
                ConnectorStepLambda connectorStepLambda2 = new ConnectorStepLambda(this.this$0, connectorCallback4, atomicBoolean3, channel2, 1);
                LayoutChecker.checkLayout(dependencies3.checkLayoutRepository, connectorStepLambda2, 2);
                return unit;
        }
    }
}
