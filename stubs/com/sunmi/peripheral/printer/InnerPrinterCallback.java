// Stand-in for the Sunmi printer library (com.sunmi.peripheral.printer.InnerPrinterCallback): the app only extends it.
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {
}
