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
     * Fixed at construction. Each caller picks the branch that matches the value type it will
     * deliver.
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
                // Branch 0 takes a TerminalInfo and, unlike branches 1 to 7, does not null-check
                // it first.
                TerminalInfo terminalInfo = (TerminalInfo) obj;
                kotlinx.coroutines.CancellableContinuationImpl channel0 = this.continuation;
                // When the check fails the value is simply dropped, not queued.
                if(channel0.z())
                    channel0.f(terminalInfo);
                return Unit.INSTANCE;
            case 1:
                ApiResult result1 = (ApiResult) obj;
                // Branches 1 to 7 behave the same and differ only in the parameter name the null
                // check reports. A null value throws before the continuation is touched.
                Intrinsics.checkNotNullParameter(result1, "versionResult");
                kotlinx.coroutines.CancellableContinuationImpl channel1 = this.continuation;
                if(channel1.z())
                    channel1.f(result1);
                return Unit.INSTANCE;
            case 2:
                ApiResult result2 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(result2, "result");
                kotlinx.coroutines.CancellableContinuationImpl channel2 = this.continuation;
                if(channel2.z())
                    channel2.f(result2);
                return Unit.INSTANCE;
            case 3:
                ApiResult result3 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(result3, "r");
                kotlinx.coroutines.CancellableContinuationImpl channel3 = this.continuation;
                if(channel3.z())
                    channel3.f(result3);
                return Unit.INSTANCE;
            case 4:
                ApiResult result4 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(result4, "result");
                kotlinx.coroutines.CancellableContinuationImpl channel4 = this.continuation;
                if(channel4.z())
                    channel4.f(result4);
                return Unit.INSTANCE;
            case 5:
                ApiResult result5 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(result5, "result");
                kotlinx.coroutines.CancellableContinuationImpl channel5 = this.continuation;
                if(channel5.z())
                    channel5.f(result5);
                return Unit.INSTANCE;
            case 6:
                ApiResult result6 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(result6, "result");
                kotlinx.coroutines.CancellableContinuationImpl channel6 = this.continuation;
                if(channel6.z())
                    channel6.f(result6);
                return Unit.INSTANCE;
            case 7:
                ApiResult result7 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(result7, "result");
                kotlinx.coroutines.CancellableContinuationImpl channel7 = this.continuation;
                if(channel7.z())
                    channel7.f(result7);
                return Unit.INSTANCE;
            default:
                // Any branch value outside 0 to 7 lands here. The cast throws for a non-Throwable,
                // and the error itself is not forwarded.
                Throwable throwable = (Throwable) obj;
                Unit unit = Unit.INSTANCE;
                // Unlike the numbered branches, this resume has no preceding active check.
                this.continuation.f(unit);
                return unit;
        }
    }
}
