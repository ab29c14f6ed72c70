package logging;

import android.util.Log;

import java.util.Arrays;

/**
 * Debug log of the pinpad library's UI side (PIN dialog, listener, PIN key broadcasts).
 */
public final class CommImpl {
    private static final CommImpl INSTANCE = new CommImpl();

    public static CommImpl get() {
        return INSTANCE;
    }

    /** Logs the message followed by its arguments, if any. */
    public void method(String message, Object... args) {
        Log.d("BC", args.length == 0 ? message : message + Arrays.toString(args));
    }
}
