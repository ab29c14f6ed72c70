package app.printer.codes;

import android.content.Context;

/**
 * The Dorvafen terminal's thermal printer: it counts the paper length printed, as the printer
 * service reports it through PrinterCallbackStub.
 */
public final class ThermalPrinter {
    public final Context context;
    public double totalLength;

    public ThermalPrinter(Context context) {
        this.context = context;
    }

    public synchronized void addTotalLength(double length) {
        totalLength += length;
    }
}
