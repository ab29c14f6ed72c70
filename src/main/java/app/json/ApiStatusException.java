package app.json;

/**
 * Each constructor passes its arguments unchanged, in the same order, to the superclass.
 */
public final class ApiStatusException extends A1.b_2 {
    public ApiStatusException(int kind, String message, Throwable cause) {
        super(kind, message, cause);
    }

    public ApiStatusException(String message, int kind) {
        super(message, kind);
    }

    public ApiStatusException(Throwable cause, int kind) {
        super(cause, kind);
    }
}
