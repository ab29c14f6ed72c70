/*
 * NullPointerException subclass that carries only a caller-supplied message.
 */
package kotlin.unit;

public final class NullValueException extends NullPointerException {
    public NullValueException(String message) {
        super(message);
    }
}
