package printer;

import android.os.IBinder;

/**
 * The printer service of another process, reached through its binder.
 */
public final class PrinterServiceProxy implements IPrinterService {
    private final IBinder remote;

    public PrinterServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
