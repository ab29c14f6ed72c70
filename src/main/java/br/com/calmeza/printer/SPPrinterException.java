/*
 * Wraps an EPrinterReturnsSP as an exception, passing its numeric code and message text to
 * ReturnCodeException.
 */
package br.com.calmeza.printer;

import exceptions.ReturnCodeException;

import androidx.annotation.Keep;

import br.com.calmeza.printer.enums.EPrinterReturnsSP;

@Keep
public class SPPrinterException extends ReturnCodeException {

  public SPPrinterException(EPrinterReturnsSP pPrinterReturns) {
    super(pPrinterReturns.getCod(), pPrinterReturns.getRetString());
  }
}
