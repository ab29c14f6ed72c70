/*
 * Packages the inputs for loading EMV tables: a credentialing network identifier, a table version
 * string and three lists of AID, CAPK and revoked-certificate tables, plus a callback that
 * receives a TableLoadOutput. Objects come either from the public five-argument constructor or
 * from Builder, whose build() copies its five fields into a private constructor. Unlike the other
 * entry classes here, neither constructor passes data to ComandoEntradaBC, so the superclass
 * no-argument constructor runs implicitly.
 */
package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.model.TabelaAID;
import br.com.zentarex.bcinterfacetectoy.model.TabelaCAPK;
import br.com.zentarex.bcinterfacetectoy.model.TabelaCertificadosRevogados;
import br.com.zentarex.bcinterfacetectoy.saidas.TableLoadOutput;

import java.util.List;

/**
 * Classe que encapsula os dados de entrada da função TableLoad
 * 
 */
public class EntradaFuncaoTableLoad extends ComandoEntradaBC {

    /**
     * Interface a ser implementada pela classe que irá receber e tratar a saída
     * da função.
     * 
     * 
     */
    public interface TableLoadCallback {

        void tableLoadEncerrado(TableLoadOutput saida);
    }

    /**
     * Dados de entrada para a função TableLoad
     */
    private final int identificadorRedeCredenciadora;
    /**
     * The fields are final, but that fixes only the references; the lists themselves belong to the
     * caller and can still change after construction.
     */
    private final String versaoTabelasEMV;
    private final List<TabelaAID> tabelasAID;
    private final List<TabelaCAPK> tabelasCAPK;
    private final List<TabelaCertificadosRevogados> tabelasCertificadosRevogados;

    /**
     * Arguments are stored without checks, so a null list or version is accepted and only surfaces
     * when a getter's result is used.
     */
    public EntradaFuncaoTableLoad(int identificadorRedeCredenciadora, String versaoTabelasEMV, List<TabelaAID> tabelasAID,
                                  List<TabelaCAPK> tabelasCAPK, List<TabelaCertificadosRevogados> tabelasCertificadosRevogados) {
        this.identificadorRedeCredenciadora = identificadorRedeCredenciadora;
        this.versaoTabelasEMV = versaoTabelasEMV;
        this.tabelasAID = tabelasAID;
        this.tabelasCAPK = tabelasCAPK;
        this.tabelasCertificadosRevogados = tabelasCertificadosRevogados;
    }

    private EntradaFuncaoTableLoad(Builder builder) {
        this.identificadorRedeCredenciadora = builder.identificadorRedeCredenciadora;
        this.versaoTabelasEMV = builder.versaoTabelasEMV;
        this.tabelasAID = builder.tabelasAID;
        this.tabelasCAPK = builder.tabelasCAPK;
        this.tabelasCertificadosRevogados = builder.tabelasCertificadosRevogados;
    }

    public int getIdentificadorRedeCredenciadora() {
        return this.identificadorRedeCredenciadora;
    }

    public List<TabelaAID> getTabelasAID() {
        return this.tabelasAID;
    }

    public List<TabelaCAPK> getTabelasCAPK() {
        return this.tabelasCAPK;
    }

    public List<TabelaCertificadosRevogados> getTabelasCertificadosRevogados() {
        return this.tabelasCertificadosRevogados;
    }

    public String getVersaoTabelasEMV() {
        return this.versaoTabelasEMV;
    }

    public static class Builder {

        /**
         * Builder fields start at 0 and null, and build() performs no validation. Omitting a
         * setter therefore yields an object whose getter returns that default, and calling a
         * setter twice keeps the last value.
         */
        private int identificadorRedeCredenciadora;
        private String versaoTabelasEMV;
        private List<TabelaAID> tabelasAID;
        private List<TabelaCAPK> tabelasCAPK;
        private List<TabelaCertificadosRevogados> tabelasCertificadosRevogados;

        /**
         * Each call creates a new object from the builder's current values, so one builder can
         * produce several instances that share the same list references.
         */
        public EntradaFuncaoTableLoad build() {
            return new EntradaFuncaoTableLoad(this);
        }

        public Builder setIdentificadorRedeCredenciadora(int identificadorRedeCredenciadora) {
            this.identificadorRedeCredenciadora = identificadorRedeCredenciadora;
            return this;
        }

        public Builder setTabelasAID(List<TabelaAID> tabelasAID) {
            this.tabelasAID = tabelasAID;
            return this;
        }

        public Builder setTabelasCAPK(List<TabelaCAPK> tabelasCAPK) {
            this.tabelasCAPK = tabelasCAPK;
            return this;
        }

        public Builder setTabelasCertificadosRevogados(List<TabelaCertificadosRevogados> tabelasCertificadosRevogados) {
            this.tabelasCertificadosRevogados = tabelasCertificadosRevogados;
            return this;
        }

        public Builder setVersaoTabelasEMV(String versaoTabelasEMV) {
            this.versaoTabelasEMV = versaoTabelasEMV;
            return this;
        }

    }

}
