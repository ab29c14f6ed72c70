/*
 * Receives the reply to the activation call and moves the follow-up work onto the activator's IO
 * coroutine scope. PayOsActivator creates it with kind 0, itself as owner, the activation code as
 * arg and the caller's callback. invoke dispatches on kind, and the private overload casts those
 * fields back and launches authDataJob with them.
 */
package app.flow;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.result.ApiResult;

/**
 * The kind picks the body. Kind 0 treats owner as a PayOsActivator, arg as the activation code and
 * callback as a Function1.
 */
public final class AuthResultHandler implements Function1 {
    // selects which of the merged lambda bodies runs
    public final int kind;
    public final Object owner;
    public final Object arg;
    public final Function callback;

    public AuthResultHandler(Object owner, Object arg, Function callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return invoke((ApiResult) obj);
            default:
                // Any kind other than 0 fails here, so a new kind needs its own case before it is
                // used.
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }

    private Object invoke(ApiResult apiResult) {
        Intrinsics.checkNotNullParameter(apiResult, "authResult");
        PayOsActivator activator = (PayOsActivator) this.owner;
        kotlinx.coroutines.CoroutineScope scope = activator.scope;
        Function1 function1 = (Function1) this.callback;
        String activationCode = (String) this.arg;
        // launch returns without waiting. authDataJob receives the result, the activator, the code
        // and the callback, plus the coroutine's continuation as its last argument.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> AuthDataJobKt.authDataJob(apiResult, activator, activationCode, function1, (kotlin.coroutines.Continuation) c));
        return Unit.INSTANCE;
    }
}
