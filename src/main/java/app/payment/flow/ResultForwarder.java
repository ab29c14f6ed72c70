/*
 * Each instance serves one suspended caller, and the branch chosen at construction fixes what type
 * the incoming value is cast to and whether it is null-checked. Branch 0 expects TerminalInfo,
 * branches 1 to 7 expect ApiResult, and any other branch expects a Throwable. Branches 0 to 7
 * resume only while the continuation is active, so a late result after cancellation or an earlier
 * resume is dropped instead of resuming twice.
 */
package app.payment.flow;

import app.emv.TerminalInfo;
import app.result.ApiResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Resumes the waiting continuation with the received value while it is still active;
// the default branch receives a Throwable and resumes with Unit.
public final class ResultForwarder implements Function1<Object, Unit> {
    /**
     * The branch is set once in the constructor and never changes, so each forwarder always
     * handles the same value type.
     */
    public final int branch;
    public final kotlinx.coroutines.CancellableContinuationImpl continuation;

    public ResultForwarder(kotlinx.coroutines.CancellableContinuationImpl continuation, int branch) {
        this.branch      = branch;
        this.continuation = continuation;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.branch) {
            case 0:
                // Branch 0 casts without a null check, so a null TerminalInfo is passed on as the
                // resume value.
                TerminalInfo terminalInfo = (TerminalInfo) obj;
                kotlinx.coroutines.CancellableContinuationImpl channel0 = this.continuation;
                // The isActive check stops a second resume, which would throw on an already
                // completed continuation.
                if(channel0.isActive())
                    channel0.resumeWith(terminalInfo);
                return Unit.INSTANCE;
            case 1:
                ApiResult result1 = (ApiResult) obj;
                // Branches 1 to 7 differ only in the parameter name used in this message. A null
                // value throws here, before the continuation is touched.
                Intrinsics.checkNotNullParameter(result1, "versionResult");
                kotlinx.coroutines.CancellableContinuationImpl channel1 = this.continuation;
                if(channel1.isActive())
                    channel1.resumeWith(result1);
                return Unit.INSTANCE;
            case 2:
                ApiResult result2 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(result2, "result");
                kotlinx.coroutines.CancellableContinuationImpl channel2 = this.continuation;
                if(channel2.isActive())
                    channel2.resumeWith(result2);
                return Unit.INSTANCE;
            case 3:
                ApiResult result3 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(result3, "r");
                kotlinx.coroutines.CancellableContinuationImpl channel3 = this.continuation;
                if(channel3.isActive())
                    channel3.resumeWith(result3);
                return Unit.INSTANCE;
            case 4:
                ApiResult result4 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(result4, "result");
                kotlinx.coroutines.CancellableContinuationImpl channel4 = this.continuation;
                if(channel4.isActive())
                    channel4.resumeWith(result4);
                return Unit.INSTANCE;
            case 5:
                ApiResult result5 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(result5, "result");
                kotlinx.coroutines.CancellableContinuationImpl channel5 = this.continuation;
                if(channel5.isActive())
                    channel5.resumeWith(result5);
                return Unit.INSTANCE;
            case 6:
                ApiResult result6 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(result6, "result");
                kotlinx.coroutines.CancellableContinuationImpl channel6 = this.continuation;
                if(channel6.isActive())
                    channel6.resumeWith(result6);
                return Unit.INSTANCE;
            case 7:
                ApiResult result7 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(result7, "result");
                kotlinx.coroutines.CancellableContinuationImpl channel7 = this.continuation;
                if(channel7.isActive())
                    channel7.resumeWith(result7);
                return Unit.INSTANCE;
            default:
                // Any branch outside 0 to 7 lands here, for example 8 or -1. The cast throws
                // ClassCastException for a non-null value that is not a Throwable.
                Throwable throwable = (Throwable) obj;
                Unit unit = Unit.INSTANCE;
                // The throwable is not passed on; the caller is resumed with Unit, and no isActive
                // check is made on this path.
                this.continuation.resumeWith(unit);
                return unit;
        }
    }
}
