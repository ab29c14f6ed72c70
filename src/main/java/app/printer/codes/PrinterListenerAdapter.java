/*
 * Implements POIPrinterManager.IPrinterListener with no members of its own.
 */
package app.printer.codes;

import com.calmeza.pos.sdk.printer.POIPrinterManager;

public final class PrinterListenerAdapter implements POIPrinterManager.IPrinterListener {
}
