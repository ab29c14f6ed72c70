package app.json;

/**
 * Each constructor passes its message and cause to the superclass; kind is not kept.
 */
public final class ApiStatusException extends com.google.gson.JsonParseException {
    public ApiStatusException(int kind, String message, Throwable cause) {
        super(message, cause);
    }

    public ApiStatusException(String message, int kind) {
        super(message);
    }

    public ApiStatusException(Throwable cause, int kind) {
        super(cause);
    }
}
