/*
 * Holds three lists of AID, CAPK and revoked-certificate tables for a table record load call, with
 * a callback that receives a TableLoadRecOutput. It is built either from the three lists or from
 * raw bytes handed to ComandoEntradaBC.
 */
package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.model.TabelaAID;
import br.com.zentarex.bcinterfacetectoy.model.TabelaCAPK;
import br.com.zentarex.bcinterfacetectoy.model.TabelaCertificadosRevogados;
import br.com.zentarex.bcinterfacetectoy.saidas.TableLoadRecOutput;

import java.util.List;

public class EntradaFuncaoTableLoadRec extends ComandoEntradaBC {

    /**
     * Interface a ser implementada pela classe que irá receber e tratar a saída
     * da função.
     * 
     * 
     */
    public interface TableLoadRecCallback {

        void tableLoadRecEncerrado(TableLoadRecOutput saida);
    }

    /**
     * Dados de entrada para a função TableLoadRec
     */
    private List<TabelaAID> tabelasAID;
    private List<TabelaCAPK> tabelasCAPK;
    private List<TabelaCertificadosRevogados> tabelasCertificadosRevogados;

    public EntradaFuncaoTableLoadRec(List<TabelaAID> tabelasAID, List<TabelaCAPK> tabelasCAPK, List<TabelaCertificadosRevogados> tabelasCertificadosRevogados) {
        // The lists are stored by reference, not copied, and no null check is made, so the getters
        // return exactly what was passed.
        this.tabelasAID = tabelasAID;
        this.tabelasCAPK = tabelasCAPK;
        this.tabelasCertificadosRevogados = tabelasCertificadosRevogados;
    }

    /**
     * This path sets none of the lists, so every getter returns null afterwards.
     */
    public EntradaFuncaoTableLoadRec(byte[] dados) {
        super(dados);
    }

    public List<TabelaAID> getTabelasAID() {
        return tabelasAID;
    }

    public List<TabelaCAPK> getTabelasCAPK() {
        return tabelasCAPK;
    }

    public List<TabelaCertificadosRevogados> getTabelasCertificadosRevogados() {
        return tabelasCertificadosRevogados;
    }

}
