package sys;

/**
 * A failure of an SPI system function, with its return code.
 */
public class SysException extends Exception {
    public final int code;

    public SysException(int code, String message) {
        super(message);
        this.code = code;
    }
}
