/*
 * Unchecked Error for an unimplemented operation, with a default or supplied message.
 */
package kotlin.unit;

public final class NotImplementedError extends Error {
    public NotImplementedError() {
        super("An operation is not implemented.");
    }

    public NotImplementedError(String message) {
        super(message);
    }
}
