/*
 * Maps a finished ApiResult for a PaymentResultHandler inside a coroutine body that runs to
 * completion without suspending. Label 0 expects a success whose data is a
 * PayOsSdkPixTransactionDTO and delivers a new ApiSuccess holding the output of toPixTransaction.
 * Any other label expects an ApiFailure and delivers a new ApiFailure with the same message, code
 * and apiError. invoke and create each build a fresh instance with the same collector, input and
 * label, and invoke runs its body immediately with Unit.
 */
package app.flow;

import app.model.dto.PayOsSdkPixTransactionDTO;
import app.model.dto.PixTransactionMapperKt;
import app.payment.flow.PaymentResultHandler;
import app.result.ApiFailure;
import app.result.ApiResult;
import app.result.ApiSuccess;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class TerminalResultMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the two lambda bodies this instance runs.
    public final int label;
    public final PaymentResultHandler collector;
    public final ApiResult input;

    public TerminalResultMapper(PaymentResultHandler collector, ApiResult input, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.collector = collector;
        this.input = input;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int label = this.label;
        kotlinx.coroutines.CoroutineScope typedScope = (kotlinx.coroutines.CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // Non-zero labels are stored as 1, which keeps the failure body selected.
        switch (label) {
            case 0:
                {
                    TerminalResultMapper mapper = new TerminalResultMapper(collector, input, continuation, 0);
                    Unit unit = Unit.INSTANCE;
                    mapper.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    TerminalResultMapper mapper = new TerminalResultMapper(collector, input, continuation, 1);
                    Unit unit = Unit.INSTANCE;
                    mapper.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (label) {
            case 0:
                return new TerminalResultMapper(collector, input, continuation, 0);
            default:
                return new TerminalResultMapper(collector, input, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        PaymentResultHandler collector = this.collector;
        ApiResult input = this.input;
        switch (label) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // This has no effect for the Unit argument that invoke passes; a failed Result
                    // would be rethrown here before the handler runs.
                    ResultKt.throwOnFailure(result);
                    // Both casts depend on the label matching the input: an ApiFailure given with
                    // label 0 throws ClassCastException, and the handler is never called.
                    collector.invoke(new ApiSuccess(PixTransactionMapperKt.toPixTransaction((PayOsSdkPixTransactionDTO) ((ApiSuccess) input).data)));
                    return unit;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // In the same way, an ApiSuccess given with a non-zero label fails this cast
                    // before the handler runs.
                    ApiFailure failure = (ApiFailure) input;
                    int code = failure.code;
                    collector.invoke(new ApiFailure(failure.message, code, failure.apiError));
                    return unit;
                }
        }
    }
}
