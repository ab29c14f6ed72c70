/*
 * Loads EMV tables into the native library as one sequence of init, records and end, and reports a
 * single result code to a TableLoadCallback. run first initialises with the network identifier and
 * the EMV table version. It then sends each AID, CAPK and revoked-certificate entry as one record
 * through jPPTableLoadRec and closes with jPPTableLoadEnd. The first record that returns nonzero
 * ends the run at once and that code is reported, with no end step. Every native call goes through
 * the single instance taken in the constructor.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoTableLoad;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.helpers.TableHelper;
import br.com.zentarex.bcinterfacetectoy.model.TabelaAID;
import br.com.zentarex.bcinterfacetectoy.model.TabelaCAPK;
import br.com.zentarex.bcinterfacetectoy.model.TabelaCertificadosRevogados;
import br.com.zentarex.bcinterfacetectoy.saidas.TableLoadOutput;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

/**
 * Implementação do {@link EntradaFuncaoTableLoad}.
 * Funciona com a conjuncao de {@link BibliotecaCompartilhadaAndroidNative#jPPTableLoadInit(String)},
 * {@link BibliotecaCompartilhadaAndroidNative#jPPTableLoadRec(String)}, {@link BibliotecaCompartilhadaAndroidNative#jPPTableLoadEnd()}
 */
public class TableLoad implements Runnable {
    private final EntradaFuncaoTableLoad.TableLoadCallback tableLoadCallback;
    private final BibliotecaCompartilhadaAndroidNative bibliotecaCompartilhadaAndroidNative;
    private final EntradaFuncaoTableLoad entradaFuncaoTableLoad;


    /**
     * Receber os argumentos do {@link EntradaFuncaoTableLoad}
     *
     * @param entradaFuncaoTableLoad Tabelas a ser enviadas para a load.
     */
    public TableLoad(EntradaFuncaoTableLoad.TableLoadCallback tableLoadCallback, EntradaFuncaoTableLoad entradaFuncaoTableLoad) {
        this.tableLoadCallback = tableLoadCallback;
        bibliotecaCompartilhadaAndroidNative = BibliotecaCompartilhadaAndroidNative.getInstance();
        this.entradaFuncaoTableLoad = entradaFuncaoTableLoad;
    }

    /**
     * Responsável por retornar o encerramento do processo da thread.
     *
     * @param codigoRetorNativo codigo de retorno do método nativo.
     */
    private void returnToCallback(Integer codigoRetorNativo) {
        // Each path of run that does not throw reaches this method exactly once, either from a
        // failing record or at the end.
        TableLoadOutput tableLoadOutput = new TableLoadOutput(CodigosRetorno.getByInt(codigoRetorNativo));

        if (tableLoadCallback != null)
            tableLoadCallback.tableLoadEncerrado(tableLoadOutput);
    }

    /**
     * Roda a {@link EntradaFuncaoTableLoad} conciliando a execução dos métodos {@link BibliotecaCompartilhadaAndroidNative#jPPTableLoadInit(String)},
     * {@link BibliotecaCompartilhadaAndroidNative#jPPTableLoadRec(String)}, {@link BibliotecaCompartilhadaAndroidNative#jPPTableLoadEnd()}
     */
    @Override
    public void run() {
        TableHelper formatter = new TableHelper();
        int rc;
        // A null entry throws before any native call, so the callback is never invoked.
        if (entradaFuncaoTableLoad == null) {
            throw new NullPointerException("Objeto nulo!");
        }
        rc = bibliotecaCompartilhadaAndroidNative.jPPTableLoadInit(formatter.inputTLIHelper(entradaFuncaoTableLoad.getIdentificadorRedeCredenciadora(), entradaFuncaoTableLoad.getVersaoTabelasEMV()));
        LogUtilBCInterface.getInstance().d("Table Init: rc = " + rc);
        // Init codes 0 and 20 both continue. With 20 and no tables at all, rc stays 20, the end
        // step is skipped and 20 is reported. With 20 and one AID loaded, rc becomes 0 and the end
        // step runs.
        if (rc == 20 || rc == 0) {
            LogUtilBCInterface.getInstance().d(formatter.inputTLIHelper(entradaFuncaoTableLoad.getIdentificadorRedeCredenciadora(), entradaFuncaoTableLoad.getVersaoTabelasEMV()));

            if (entradaFuncaoTableLoad.getTabelasAID() != null) {
                // The record index restarts at 1 for each table kind, so the first AID and the
                // first CAPK both get index 1.
                int i = 0;
                for (TabelaAID aid : entradaFuncaoTableLoad.getTabelasAID()) {
                    i++;
                    try {
                        String input = formatter.inputTLEHelper(aid, i);
                        LogUtilBCInterface.getInstance().d(input);
                        rc = bibliotecaCompartilhadaAndroidNative.jPPTableLoadRec(input);
                        LogUtilBCInterface.getInstance().d("Resp Table Load: rc = " + rc);
                    } catch (NullPointerException e){
                        rc = 11;
                    }
                    // A failing record returns at once; records already sent are not undone here,
                    // and jPPTableLoadEnd is not called.
                    if (rc != 0) {
                        returnToCallback(rc);
                        return;
                    }
                }
            }

            if (entradaFuncaoTableLoad.getTabelasCAPK() != null) {
                int i = 0;
                for (TabelaCAPK key : entradaFuncaoTableLoad.getTabelasCAPK()) {
                    i++;
                    String input = formatter.inputCapkHelper(key, i);
                    LogUtilBCInterface.getInstance().d(input);
                    rc = bibliotecaCompartilhadaAndroidNative.jPPTableLoadRec(input);
                    if (rc != 0) {
                        returnToCallback(rc);
                        return;
                    }
                }
            }

            if (entradaFuncaoTableLoad.getTabelasCertificadosRevogados() != null) {
                int i = 0;
                for (TabelaCertificadosRevogados item : entradaFuncaoTableLoad.getTabelasCertificadosRevogados()) {
                    i++;
                    String input = formatter.inputTableRevog(item, i);
                    LogUtilBCInterface.getInstance().d(input);
                    rc = bibliotecaCompartilhadaAndroidNative.jPPTableLoadRec(input);
                    if (rc != 0) {
                        returnToCallback(rc);
                        return;
                    }
                }
            }
            // Só encerra a carga quando nenhum registro falhou e a inicialização retornou 0
            if (rc == 0)
                rc = bibliotecaCompartilhadaAndroidNative.jPPTableLoadEnd();
        }
        // Reached with the end step's code, or with the init code itself when init returned
        // something other than 0 or 20.
        returnToCallback(rc);

    }
}
