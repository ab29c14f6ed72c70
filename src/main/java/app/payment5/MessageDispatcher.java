/*
 * Forwards a three-argument call to PosPlugin.sendMessage for the method in
 * PosPlugin.currentMethod and returns Unit. The arguments are cast to a type string, a value
 * string and a boolean; a null or non-Boolean third argument throws when unboxed.
 */
package app.payment5;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class MessageDispatcher implements Function3 {
    public final int mode;
    public final PosPlugin owner;

    public MessageDispatcher(PosPlugin owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        Unit unit = Unit.INSTANCE;
        // Both branches do the same thing, so the mode has no effect on the result.
        int i = this.mode;
        switch (i) {
            case 0:
                String type = (String) arg1;
                String value = (String) arg2;
                boolean alwaysShow = (boolean) arg3;
                PosPlugin.sendMessage(PosPlugin.currentMethod, type, value, alwaysShow);
                return unit;
            default:
                String type2 = (String) arg1;
                String value2 = (String) arg2;
                boolean alwaysShow2 = (boolean) arg3;
                PosPlugin.sendMessage(PosPlugin.currentMethod, type2, value2, alwaysShow2);
                return unit;
        }
    }
}
