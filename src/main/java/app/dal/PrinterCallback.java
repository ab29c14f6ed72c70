/*
 * Empty subclass of the inner-printer callback base that adds no overrides.
 */
package app.dal;

import com.sunmi.peripheral.printer.InnerPrinterCallback;

public final class PrinterCallback extends InnerPrinterCallback {
}
