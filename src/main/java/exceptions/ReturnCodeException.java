package exceptions;

/**
 * A failure carrying the device's return code and its text.
 */
public class ReturnCodeException extends Exception {
    private final int code;

    public ReturnCodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
