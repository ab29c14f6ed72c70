package printer;

import android.os.IInterface;

/**
 * The Sunmi K2 external printer service com.sunmi.extprinterservice.ExtPrinterService.
 */
public interface ExtPrinterService extends IInterface {
}
