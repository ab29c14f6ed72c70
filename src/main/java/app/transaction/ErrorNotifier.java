/*
 * Reports an ApiFailure to the callback as a rejected transaction. Four variants share one class
 * and run identical bodies. Each calls onError with REJECTED_TRANSACTION, the failure code boxed
 * as an Integer and a message list of one or two entries. invoke and create rebuild the notifier
 * with the same callback and failure. The body never suspends, so it returns Unit in one pass.
 */
package app.transaction;

import com.dormenix.payossdk.internal.model.api.PayOsSdkApiError;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.PinpadStatus;
import app.result.ApiFailure;

import java.util.List;

public final class ErrorNotifier extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final ConnectorCallback callback;
    /**
     * The failure whose message, code and optional apiError message are reported.
     */
    public final ApiFailure error;

    /**
     * i picks the variant; any value other than 0, 1 or 2 behaves as 3 wherever the variant is
     * switched on.
     */
    public ErrorNotifier(ConnectorCallback connectorCallback, ApiFailure apiFailure, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.callback = connectorCallback;
        this.error = apiFailure;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new notifier bound to the passed continuation and runs its body at
        // once with Unit as the resume value; the scope argument is ignored.
        switch (this.variant) {
            case 0:
                return new ErrorNotifier(this.callback, this.error, (kotlin.coroutines.Continuation) obj2, 0).invokeSuspend(kotlin.Unit.INSTANCE);
            case 1:
                return new ErrorNotifier(this.callback, this.error, (kotlin.coroutines.Continuation) obj2, 1).invokeSuspend(kotlin.Unit.INSTANCE);
            case 2:
                return new ErrorNotifier(this.callback, this.error, (kotlin.coroutines.Continuation) obj2, 2).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return new ErrorNotifier(this.callback, this.error, (kotlin.coroutines.Continuation) obj2, 3).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies the callback and failure into a new instance for the continuation; any variant
        // outside 0 to 2 becomes 3.
        switch (this.variant) {
            case 0:
                return new ErrorNotifier(this.callback, this.error, continuation, 0);
            case 1:
                return new ErrorNotifier(this.callback, this.error, continuation, 1);
            case 2:
                return new ErrorNotifier(this.callback, this.error, continuation, 2);
            default:
                return new ErrorNotifier(this.callback, this.error, continuation, 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ConnectorCallback connectorCallback = this.callback;
        // Stays null unless apiError carries a message.
        String str = null;
        ApiFailure apiFailure = this.error;
        // Every variant reports this status, whatever the failure code.
        PinpadStatus pinpadStatus = PinpadStatus.REJECTED_TRANSACTION;
        switch (this.variant) {
            case 0:
                Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // A failed resume value is rethrown before anything is reported.
                kotlin.ResultKt.throwOnFailure(obj);
                PayOsSdkApiError payOsSdkApiError = apiFailure.apiError;
                // There are two entries only when apiError is present and its message is non-null.
                // A failure message "Request failed" with an apiError message "Server busy" gives
                // ["Request failed", "Server busy"]; a null apiError, or one with no message,
                // gives ["Request failed"].
                if ((payOsSdkApiError != null ? payOsSdkApiError.getMessage() : null) != null) {
                    PayOsSdkApiError payOsSdkApiError2 = apiFailure.apiError;
                    if (payOsSdkApiError2 != null) {
                        str = payOsSdkApiError2.getMessage();
                    }
                    // Order is fixed: the failure's own message comes first and the apiError
                    // message second.
                    List asList = kotlin.collections.CollectionsKt.listOf(new String[]{apiFailure.message, str});
                    int i = apiFailure.code;
                    // The primitive code is boxed, so onError always gets a non-null Integer from
                    // this class.
                    connectorCallback.onError(pinpadStatus, asList, new Integer(i));
                } else {
                    // Single-entry list with only the failure's own message.
                    List singletonList = kotlin.collections.CollectionsKt.listOf(apiFailure.message);
                    int i2 = apiFailure.code;
                    connectorCallback.onError(pinpadStatus, singletonList, new Integer(i2));
                }
                return unit;
            // Variants 1 and 2 and the default repeat variant 0's steps exactly; only the variant
            // number differs.
            case 1:
                Object coroutineSingletons2 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                PayOsSdkApiError payOsSdkApiError3 = apiFailure.apiError;
                if ((payOsSdkApiError3 != null ? payOsSdkApiError3.getMessage() : null) != null) {
                    PayOsSdkApiError payOsSdkApiError4 = apiFailure.apiError;
                    if (payOsSdkApiError4 != null) {
                        str = payOsSdkApiError4.getMessage();
                    }
                    List asList2 = kotlin.collections.CollectionsKt.listOf(new String[]{apiFailure.message, str});
                    int i3 = apiFailure.code;
                    connectorCallback.onError(pinpadStatus, asList2, new Integer(i3));
                } else {
                    List singletonList2 = kotlin.collections.CollectionsKt.listOf(apiFailure.message);
                    int i4 = apiFailure.code;
                    connectorCallback.onError(pinpadStatus, singletonList2, new Integer(i4));
                }
                return unit;
            case 2:
                Object coroutineSingletons3 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                PayOsSdkApiError payOsSdkApiError5 = apiFailure.apiError;
                if ((payOsSdkApiError5 != null ? payOsSdkApiError5.getMessage() : null) != null) {
                    PayOsSdkApiError payOsSdkApiError6 = apiFailure.apiError;
                    if (payOsSdkApiError6 != null) {
                        str = payOsSdkApiError6.getMessage();
                    }
                    List asList3 = kotlin.collections.CollectionsKt.listOf(new String[]{apiFailure.message, str});
                    int i5 = apiFailure.code;
                    connectorCallback.onError(pinpadStatus, asList3, new Integer(i5));
                } else {
                    List singletonList3 = kotlin.collections.CollectionsKt.listOf(apiFailure.message);
                    int i6 = apiFailure.code;
                    connectorCallback.onError(pinpadStatus, singletonList3, new Integer(i6));
                }
                return unit;
            default:
                // Covers variant 3 and any other value not matched above.
                Object coroutineSingletons4 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                PayOsSdkApiError payOsSdkApiError7 = apiFailure.apiError;
                if ((payOsSdkApiError7 != null ? payOsSdkApiError7.getMessage() : null) != null) {
                    PayOsSdkApiError payOsSdkApiError8 = apiFailure.apiError;
                    if (payOsSdkApiError8 != null) {
                        str = payOsSdkApiError8.getMessage();
                    }
                    List asList4 = kotlin.collections.CollectionsKt.listOf(new String[]{apiFailure.message, str});
                    int i7 = apiFailure.code;
                    connectorCallback.onError(pinpadStatus, asList4, new Integer(i7));
                } else {
                    List singletonList4 = kotlin.collections.CollectionsKt.listOf(apiFailure.message);
                    int i8 = apiFailure.code;
                    connectorCallback.onError(pinpadStatus, singletonList4, new Integer(i8));
                }
                return unit;
        }
    }
}
