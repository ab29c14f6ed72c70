/*
 * Declares an empty subclass of the Sunmi printer service callback that adds no behaviour.
 */
package app.dal;

import com.sunmi.peripheral.printer.InnerPrinterCallback;

public final class SunmiPrinterCallback extends InnerPrinterCallback {
}
