/*
 * Kotlin suspend lambda whose label selects which serializer default it yields: 0 and 1 give
 * AuthDataSerializer's, 2 gives CheckLayoutSerializer's, 3 gives VersionSerializer's, and any
 * other label gives MaintenanceMetaSerializer's. invoke and create each start from the caller's
 * continuation and the same label. invokeSuspend returns the chosen default after checking the
 * resumption value. No branch returns the suspension marker, so every call completes
 * synchronously.
 */
package app.flow;

import app.io.AuthDataSerializer;
import app.io.CheckLayoutSerializer;
import app.io.MaintenanceMetaSerializer;
import app.io.VersionSerializer;

public final class AuthCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Fixed at construction; every value outside 0 to 3 behaves like the default branch.
     */
    public final int label;
    /**
     * arity is handed to SuspendLambda; create and invoke always pass 2, matching the two-argument
     * Function2 shape.
     */
    public AuthCoroutine(int arity, kotlin.coroutines.Continuation completion, int label) {
      super(arity, completion);
      this.label = label;
    }

    /**
     * invoke, create and invokeSuspend must keep the same label-to-serializer mapping, or the same coroutine would yield
     * different values depending on the entry point.
     */
    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object guardEncryptedFraction;
        switch (label){
            case 0:
                guardEncryptedFraction =  new AuthCoroutine(2, (kotlin.coroutines.Continuation) secondArg, 0);
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Unit is never a failed Result, so this check cannot throw. invoke therefore
                // never surfaces a failure, unlike invokeSuspend when it is given a failed result.
                kotlin.ResultKt.throwOnFailure(unit);
                guardEncryptedFraction = AuthDataSerializer.defaultValue;
                return guardEncryptedFraction;

            case 1:
                guardEncryptedFraction =  new AuthCoroutine(2, (kotlin.coroutines.Continuation) secondArg, 1);
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(unit);
                guardEncryptedFraction = AuthDataSerializer.defaultValue;
                return guardEncryptedFraction;

            case 2:
                guardEncryptedFraction =  new AuthCoroutine(2, (kotlin.coroutines.Continuation) secondArg, 2);
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended3 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(unit);
                guardEncryptedFraction = CheckLayoutSerializer.defaultValue;
                return guardEncryptedFraction;

            case 3:
                guardEncryptedFraction =  new AuthCoroutine(2, (kotlin.coroutines.Continuation) secondArg, 3);
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended4 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(unit);
                guardEncryptedFraction = VersionSerializer.defaultValue;
                return guardEncryptedFraction;

            default:
                // Any label above 3 or below 0 lands here and is rebuilt as 4, which still selects
                // MaintenanceMetaSerializer, so the result is the same.
                guardEncryptedFraction =  new AuthCoroutine(2, (kotlin.coroutines.Continuation) secondArg, 4);
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended5 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(unit);
                guardEncryptedFraction = MaintenanceMetaSerializer.defaultValue;
                return guardEncryptedFraction;
        }
    }

    /**
     * Returns a fresh instance bound to the given continuation with this label; obj is ignored,
     * since the only state is the label.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (label){
            case 0:
                return new AuthCoroutine(2, continuation, 0);

            case 1:
                return new AuthCoroutine(2, continuation, 1);

            case 2:
                return  new AuthCoroutine(2, continuation, 2);

            case 3:
                return  new AuthCoroutine(2, continuation, 3);

            default:
                // Normalises any out-of-range label to 4; for example, label 7 yields an instance
                // whose invokeSuspend still returns MaintenanceMetaSerializer.defaultValue.
                return  new AuthCoroutine(2, continuation, 4);
        }
    }

    /**
     * In every branch obj is passed to throwOnFailure before the default is read, matching invoke, which
     * passes unit.
     */
    @Override
    public final Object invokeSuspend(Object obj) {

        // obj is the value the coroutine is resumed with; if it is a failed kotlin Result,
        // throwOnFailure rethrows its exception and no default is returned.
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspendedMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        Object guardEncryptedFraction;

        switch (label){

            case 0:

                kotlin.ResultKt.throwOnFailure(obj);
                guardEncryptedFraction = AuthDataSerializer.defaultValue;
                return guardEncryptedFraction;

            case 1:
                kotlin.ResultKt.throwOnFailure(obj);
                guardEncryptedFraction = AuthDataSerializer.defaultValue;
                return guardEncryptedFraction;

            // Example: an instance made with label 2 returns CheckLayoutSerializer.defaultValue
            // for any successful resumption.
            case 2:
                kotlin.ResultKt.throwOnFailure(obj);
                guardEncryptedFraction = CheckLayoutSerializer.defaultValue;
                return guardEncryptedFraction;

            case 3:
                kotlin.ResultKt.throwOnFailure(obj);
                guardEncryptedFraction = VersionSerializer.defaultValue;
                return guardEncryptedFraction;

            default:
                kotlin.ResultKt.throwOnFailure(obj);
                guardEncryptedFraction = MaintenanceMetaSerializer.defaultValue;
                return guardEncryptedFraction;
        }

    }

}
