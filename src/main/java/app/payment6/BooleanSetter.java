/*
 * Receives a Boolean and forwards it, with the stored driver and index, to
 * TerminalDriver.onApprovalResult, then returns Unit. The kind field picks a switch branch, but
 * both branches make the same call.
 */
package app.payment6;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanSetter extends Lambda implements Function1 {
    public final int kind;
    public final TerminalDriver owner;
    public final int index;

    public BooleanSetter(TerminalDriver owner, int index, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                // The cast and unboxing throw if the argument is null or not a Boolean, so nothing
                // reaches the driver in that case.
                boolean booleanValue = (Boolean) o;
                TerminalDriver.onApprovalResult(this.owner, this.index, booleanValue);
                return Unit.INSTANCE;
            default:
                boolean booleanValue2 = (Boolean) o;
                TerminalDriver.onApprovalResult(this.owner, this.index, booleanValue2);
                return Unit.INSTANCE;
        }
    }
}
