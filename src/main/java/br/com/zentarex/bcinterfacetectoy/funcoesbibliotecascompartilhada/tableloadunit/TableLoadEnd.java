/*
 * Ends a table load on the native library and hands the result to a callback. run makes one native
 * call, maps its integer code to a CodigosRetorno value, wraps it in a TableLoadEndOutput and
 * passes that on.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.tableloadunit;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.saidas.TableLoadEndOutput;

public class TableLoadEnd implements Runnable {

  private final TableLoadEndOutput.TableLoadEndCallback tableLoadEndCallback;
  private final BibliotecaCompartilhadaAndroidNative bibliotecaCompartilhadaAndroidNative;

  public TableLoadEnd(TableLoadEndOutput.TableLoadEndCallback tableLoadEndCallback) {
    this.tableLoadEndCallback = tableLoadEndCallback;
    this.bibliotecaCompartilhadaAndroidNative = BibliotecaCompartilhadaAndroidNative.getInstance();
  }

  @Override
  public void run() {
    // The native call and the callback both run on whichever thread calls run.
    final var tableLoadInitOutput = new TableLoadEndOutput(CodigosRetorno.getByInt(bibliotecaCompartilhadaAndroidNative.jPPTableLoadEnd()));
    this.tableLoadEndCallback.tableLoadEndEncerrado(tableLoadInitOutput);
  }

}
