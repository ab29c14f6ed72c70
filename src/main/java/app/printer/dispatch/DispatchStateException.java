/*
 * Unchecked exception for dispatch state errors; the three constructors pass a message, a cause,
 * or both unchanged to IllegalStateException.
 */
package app.printer.dispatch;

public final class DispatchStateException extends IllegalStateException {

    public static final int stable;

    static {
        stable = 0;
    }

    public DispatchStateException(String str, Throwable th) {
        super(str, th);
    }

    public DispatchStateException(String str) {
        super(str);
    }

    public DispatchStateException(Throwable th) {
        super(th);
    }
}
