/*
 * Starts a table load on the native library and reports the mapped return code to a callback. run
 * takes one of two input paths. Raw bytes from the entry object are decoded as ISO-8859-1 and
 * passed through unchanged; otherwise TableHelper builds the input string from the acquirer
 * network identifier and the timestamp. Either way exactly one native call is made, and its
 * integer result goes through CodigosRetorno.getByInt before the callback gets it.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.tableloadunit;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoTableLoadInit;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.helpers.TableHelper;
import br.com.zentarex.bcinterfacetectoy.saidas.TableLoadInitOutput;

import java.nio.charset.StandardCharsets;

public class TableLoadInit implements Runnable {

  private final EntradaFuncaoTableLoadInit.TableLoadInitCallback tableLoadInitCallback;
  private final BibliotecaCompartilhadaAndroidNative bibliotecaCompartilhadaAndroidNative;
  private final EntradaFuncaoTableLoadInit entradaFuncaoTableLoadInit;

  public TableLoadInit(EntradaFuncaoTableLoadInit.TableLoadInitCallback tableLoadInitCallback, EntradaFuncaoTableLoadInit entradaFuncaoTableLoadInit) {
    this.tableLoadInitCallback = tableLoadInitCallback;
    this.bibliotecaCompartilhadaAndroidNative = BibliotecaCompartilhadaAndroidNative.getInstance();
    this.entradaFuncaoTableLoadInit = entradaFuncaoTableLoadInit;
  }

  @Override
  public void run() {
    TableHelper tableHelper = new TableHelper();

    // isInput chooses the raw path; when it is true, the network identifier and timestamp are
    // ignored.
    int codigo = entradaFuncaoTableLoadInit.isInput() ?
        bibliotecaCompartilhadaAndroidNative.jPPTableLoadInit(new String(entradaFuncaoTableLoadInit.getInput(), StandardCharsets.ISO_8859_1)) :
        bibliotecaCompartilhadaAndroidNative.jPPTableLoadInit(tableHelper.inputTLIHelper(entradaFuncaoTableLoadInit.getIdentificadorRedeAdquirente(), entradaFuncaoTableLoadInit.getTimeStamp()));
    final var tableLoadInitOutput = new TableLoadInitOutput(CodigosRetorno.getByInt(codigo));
    this.tableLoadInitCallback.tableLoadInitEncerrado(tableLoadInitOutput);
  }
}
