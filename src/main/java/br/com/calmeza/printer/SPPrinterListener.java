/*
 * Callback pair: onSuccess carries no data, and onError carries an int return code.
 */
package br.com.calmeza.printer;

import androidx.annotation.Keep;

@Keep
public interface SPPrinterListener {

  void onSuccess();

  void onError(int pRetorno);
}
