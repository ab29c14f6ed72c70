package app.payment;

import android.content.Context;
import android.os.Handler;

import app.payment5.CallbackRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function3;

/**
 * State shared by the card-presence tasks: the context they reach the terminal with, the flag that
 * stops them and the main-thread handler that their reports go through.
 */
public class CardDetector {
    public Context context;
    public Handler handler;
    public AtomicBoolean stopped;

    /** Hands one detection event (type, value, success) to the callback on the main thread. */
    public final void report(Function3 callback, String type, String value, boolean success) {
        handler.post(new CallbackRunnable(callback, type, value, success));
    }
}
