package uart;

/**
 * The binder constants of the XCheng terminal service com.xcheng.server.uart.IXCUartManager.
 */
public final class UartManagerBinder {
    public static final int code = 0;

    private UartManagerBinder() {
    }
}
