package app.json;

/**
 * Each constructor passes its message and cause to the superclass; kind is not kept.
 */
public final class ApiErrorException extends com.google.gson.JsonParseException {
    public ApiErrorException(int kind, String message, Throwable cause) {
        super(message, cause);
    }

    public ApiErrorException(String message, int kind) {
        super(message);
    }

    public ApiErrorException(Throwable cause, int kind) {
        super(cause);
    }
}
