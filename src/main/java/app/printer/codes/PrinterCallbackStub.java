/*
 * Receives printer status callbacks over Android Binder under the IPrinterCallback descriptor and
 * turns each transaction code into a log line. Codes 1 to 4 report an error, a printed length,
 * print start and print success. Only the length report changes state: it stores the current
 * length in SelravelServiceManager.scale and adds it to the wrapped ThermalPrinter's total.
 * Unknown codes fall through to Binder's default handling.
 */
package app.printer.codes;

import selravel.service.SelravelServiceManager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

public final class PrinterCallbackStub extends Binder implements IInterface {
    public final ThermalPrinter delegate;

    public PrinterCallbackStub(ThermalPrinter thermalPrinter) {
        this.delegate = thermalPrinter;
        attachInterface(this, "com.printer.printerservice.IPrinterCallback");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // This code is the descriptor query: the reply carries the interface name, and no
        // enforceInterface check is done.
        if (i != 1598968902) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            parcel.enforceInterface("com.printer.printerservice.IPrinterCallback");
                            Log.d("Printer", "pint success");
                            return true;
                        }
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    parcel.enforceInterface("com.printer.printerservice.IPrinterCallback");
                    Log.d("Printer", "start print");
                    return true;
                }
                parcel.enforceInterface("com.printer.printerservice.IPrinterCallback");
                // Reads must follow the sender's write order: current length first, then total.
                double readDouble = parcel.readDouble();
                double readDouble2 = parcel.readDouble();
                Log.d("Printer", "onLength current = " + readDouble + ", total = " + readDouble2);
                // Only a positive current length is kept; a 0 or negative report is logged but
                // changes neither scale nor the printer's total, and total is never stored.
                if (readDouble > 0.0d) {
                    SelravelServiceManager.scale = readDouble;
                    this.delegate.addTotalLength(readDouble);
                }
                return true;
            }
            parcel.enforceInterface("com.printer.printerservice.IPrinterCallback");
            // String concatenation evaluates left to right, so the int error code is read before
            // the detail string, matching the parcel's order.
            Log.d("Printer", "pint error errorCode:" + parcel.readInt() + ", detail:" + parcel.readString());
            return true;
        }
        parcel2.writeString("com.printer.printerservice.IPrinterCallback");
        return true;
    }
}
