package printer;

import android.os.IInterface;

/**
 * The Dorvafen printer service com.printer.printerservice.IPrinterService, as bound by SelravelServiceManager.
 */
public interface IPrinterService extends IInterface {
}
