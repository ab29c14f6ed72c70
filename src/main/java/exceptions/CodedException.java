package exceptions;

/**
 * A failure carrying the device's return code.
 */
public class CodedException extends Exception {
    private final int code;

    public CodedException(int code) {
        super("code " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
