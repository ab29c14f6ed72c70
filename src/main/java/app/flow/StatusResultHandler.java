/*
 * Reply handler for three status-style requests, chosen by kind: 0 for the version reply from
 * VersionChecker, 1 for the layout reply from LayoutChecker, and anything else for a check-status
 * reply from TerminalManager. Each branch casts owner to the matching class. It then launches a
 * coroutine on that owner's scope that passes the result, the owner, delaySeconds and the callback
 * to a job function, and returns Unit at once.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.result.ApiResult;

public final class StatusResultHandler implements Function1 {
    // selects which of the merged lambda bodies runs
    public final int kind;
    public final Object owner;
    public final int delaySeconds;
    public final Function1 callback;

    public StatusResultHandler(Object owner, int delaySeconds, Function1 callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.delaySeconds = delaySeconds;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // owner must match the class for the kind, or the cast in the branch throws
        // ClassCastException. Kinds 2 and above, and negatives, all go to the check-status branch.
        switch (this.kind) {
            case 0:
                return this.onVersionResult((ApiResult) obj);
            case 1:
                return this.onCheckLayoutResult((ApiResult) obj);
            default:
                return this.onCheckStatusResult((ApiResult) obj);
        }
    }

    private Unit onVersionResult(ApiResult versionResult) {
        Intrinsics.checkNotNullParameter(versionResult, "versionResult");
        VersionChecker versionChecker = (VersionChecker) this.owner;
        // launch returns without waiting, so this method completes before retryJob runs.
        BuildersKt.launch(versionChecker.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> RetryJobKt.retryJob(
                versionResult, versionChecker, this.delaySeconds, this.callback, (Continuation) c));
        return Unit.INSTANCE;
    }

    private Unit onCheckLayoutResult(ApiResult checkLayoutResult) {
        Intrinsics.checkNotNullParameter(checkLayoutResult, "checkLayoutResult");
        LayoutChecker layoutChecker = (LayoutChecker) this.owner;
        BuildersKt.launch(layoutChecker.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> TransactionMapJobKt.transactionMapJob(
                checkLayoutResult, layoutChecker, this.delaySeconds, this.callback, (Continuation) c));
        return Unit.INSTANCE;
    }

    private Unit onCheckStatusResult(ApiResult checkStatusResult) {
        Intrinsics.checkNotNullParameter(checkStatusResult, "checkStatusResult");
        TerminalManager terminalManager = (TerminalManager) this.owner;
        // Argument order differs here: retryWithDelayJob takes the delay and callback before the
        // TerminalManager, unlike the other two jobs.
        BuildersKt.launch(terminalManager.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> RetryWithDelayJobKt.retryWithDelayJob(
                checkStatusResult, this.delaySeconds, this.callback, terminalManager, (Continuation) c));
        return Unit.INSTANCE;
    }
}
