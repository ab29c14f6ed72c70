package app.json;

/**
 * Each constructor passes its arguments unchanged, in the same order, to the superclass.
 */
public final class ApiErrorException extends A1.b_2 {
    public ApiErrorException(int kind, String message, Throwable cause) {
        super(kind, message, cause);
    }

    public ApiErrorException(String message, int kind) {
        super(message, kind);
    }

    public ApiErrorException(Throwable cause, int kind) {
        super(cause, kind);
    }
}
