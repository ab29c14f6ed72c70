/*
 * Printer error that passes its numeric code to CodedException, thrown by the SPIPrinter
 * operations.
 */
package com.dorvafen.spiralis.printer;

import exceptions.CodedException;

import androidx.annotation.Keep;

import com.dorvafen.spiralis.printer.enums.EPrinterReturnsSP;

@Keep
public class SPPrinterException extends CodedException {
    private int code;
    private EPrinterReturnsSP ePrinterReturns;

    public SPPrinterException(int code) {
        super(code);
    }
}
