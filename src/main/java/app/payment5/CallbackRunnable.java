/*
 * Holds a three-argument callback together with fixed type, value and flag arguments, so running
 * this Runnable makes that one call.
 */
package app.payment5;

import kotlin.jvm.functions.Function3;

public final class CallbackRunnable implements Runnable {
    public final Function3 callback;
    public final String type;
    public final String value;
    public final boolean flag;

    public CallbackRunnable(Function3 callback, String type, String value, boolean flag) {
        this.callback = callback;
        this.type = type;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        callback.invoke(type, value, flag);
    }
}
