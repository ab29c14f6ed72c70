/*
 * Sends table records to the native library with one call per record and reports a single status
 * to a callback. With raw input, the bytes go through as one ISO-8859-1 string. Otherwise
 * TableHelper converts the AID, CAPK and revoked-certificate lists in that fixed order, and each
 * list is skipped when null. run and returnToCallback share the status field iSt, so
 * returnToCallback reports whatever the last native call set.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.tableloadunit;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoTableLoadRec;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.helpers.TableHelper;
import br.com.zentarex.bcinterfacetectoy.model.TabelaAID;
import br.com.zentarex.bcinterfacetectoy.model.TabelaCAPK;
import br.com.zentarex.bcinterfacetectoy.model.TabelaCertificadosRevogados;
import br.com.zentarex.bcinterfacetectoy.saidas.TableLoadRecOutput;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class TableLoadRec implements Runnable {

  private final EntradaFuncaoTableLoadRec.TableLoadRecCallback tableLoadRecCallback;
  private final BibliotecaCompartilhadaAndroidNative bibliotecaCompartilhadaAndroidNative;
  private final EntradaFuncaoTableLoadRec entradaFuncaoTableLoadRec;
  /**
   * Holds the last status. It stays 0 when no call is made, for example when all three lists are
   * null, and the callback then gets CodigosRetorno.getByInt(0).
   */
  private int iSt;

  public TableLoadRec(EntradaFuncaoTableLoadRec.TableLoadRecCallback tableLoadRecCallback, EntradaFuncaoTableLoadRec entradaFuncaoTableLoadRec) {
    this.tableLoadRecCallback = tableLoadRecCallback;
    this.bibliotecaCompartilhadaAndroidNative = BibliotecaCompartilhadaAndroidNative.getInstance();
    this.entradaFuncaoTableLoadRec = entradaFuncaoTableLoadRec;
  }

  private void returnToCallback() {
    final var tableLoadRecOutput = new TableLoadRecOutput(CodigosRetorno.getByInt(iSt));
    this.tableLoadRecCallback.tableLoadRecEncerrado(tableLoadRecOutput);
  }

  @Override
  public void run() {
    if (entradaFuncaoTableLoadRec.isInput()) {
      iSt = bibliotecaCompartilhadaAndroidNative.jPPTableLoadRec(new String(entradaFuncaoTableLoadRec.getInput(), StandardCharsets.ISO_8859_1));
    } else {
      TableHelper tableHelper = new TableHelper();
      List<TabelaAID> tabelaAIDList = entradaFuncaoTableLoadRec.getTabelasAID();
      // Records are numbered from 1 within each group. The counter is reset before the CAPK list,
      // and revoked certificates use their own counter j.
      int i = 0;

      if (tabelaAIDList != null) {
        for (TabelaAID tabelaAID : entradaFuncaoTableLoadRec.getTabelasAID()) {
          i++;
          try {
            String input = tableHelper.inputTLEHelper(tabelaAID, i);
            iSt = bibliotecaCompartilhadaAndroidNative.jPPTableLoadRec(input);
          } catch (NullPointerException npe) {
            iSt = 11;
          }

          // The first nonzero status ends the whole load at once, so later records and groups are
          // never sent. For example, a failure on the second AID leaves every CAPK unsent.
          if (iSt != 0) {
            returnToCallback();
            return;
          }
        }
      }

      if (entradaFuncaoTableLoadRec.getTabelasCAPK() != null) {
        i = 0;
        for (TabelaCAPK tabelaCAPK : entradaFuncaoTableLoadRec.getTabelasCAPK()) {
          i++;
          String input = tableHelper.inputCapkHelper(tabelaCAPK, i);
          iSt = bibliotecaCompartilhadaAndroidNative.jPPTableLoadRec(input);
          if (iSt != 0) {
            returnToCallback();
            return;
          }
        }
      }

      if (entradaFuncaoTableLoadRec.getTabelasCertificadosRevogados() != null) {
        int j = 0;
        for (TabelaCertificadosRevogados tabelaCertificadosRevogados : entradaFuncaoTableLoadRec.getTabelasCertificadosRevogados()) {
          j++;
          String input = tableHelper.inputTableRevog(tabelaCertificadosRevogados, j);
          iSt = bibliotecaCompartilhadaAndroidNative.jPPTableLoadRec(input);
          if (iSt != 0) {
            returnToCallback();
            return;
          }
        }
      }
    }

    returnToCallback();
  }
}
