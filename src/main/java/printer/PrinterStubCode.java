package printer;

/**
 * The printer service's local side.
 */
public final class PrinterStubCode {
    public static final int code = 0;

    private PrinterStubCode() {
    }
}
