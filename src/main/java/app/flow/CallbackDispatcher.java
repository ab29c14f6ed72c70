/*
 * Adapter that takes a result and forwards it unchanged to the Function1 held in target, returning
 * Unit. It rejects a null result first.
 */
package app.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.result.ApiResult;

public final class CallbackDispatcher implements Function1 {
    // selects which of the merged lambda bodies runs
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // The switch has only a default branch, so every kind value takes this path and kind
            // has no effect.
            default: {
                ApiResult manageTerminalResult = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(manageTerminalResult, "manageTerminalResult");
                ((Function1) this.target).invoke(manageTerminalResult);
                return Unit.INSTANCE;
            }
        }
    }
}
