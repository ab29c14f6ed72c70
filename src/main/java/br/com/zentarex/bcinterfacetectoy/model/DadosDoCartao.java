/*
 * Carries card data as a plain mutable bean: each field is written by its setter and read back by
 * its getter, with no validation or derived values. Fields start as null for references and 0 for
 * ints until set, so a caller cannot tell an unset int from a real 0.
 */
package br.com.zentarex.bcinterfacetectoy.model;

import java.util.Date;

public class DadosDoCartao {
    private Date dataVencimento; // Data de vencimento do cartao
    private int issuerCountryCode;
    private String nomeAplicacao; // Nome da aplicação do cartão
    private String nomePortador;
    private String pan; // Número do cartão
    /**
     * Held as an int, so any leading zeros in the source value are not kept.
     */
    private int panSequenceNumber;
    private String trilha1; // Dados da trilha 1
    private String trilha2; // Dados da trilha 2
    private String trilha3; // Dados da trilha 3

    /**
     * Returns the same Date object the setter received, not a copy, so changing it through either
     * reference changes what this bean reports.
     */
    public Date getDataVencimento() {
        return dataVencimento;
    }

    public int getIssuerCountryCode() {
        return issuerCountryCode;
    }

    public String getNomeAplicacao() {
        return nomeAplicacao;
    }

    public String getNomePortador() {
        return nomePortador;
    }

    public String getPan() {
        return pan;
    }

    public int getPanSequenceNumber() {
        return panSequenceNumber;
    }

    public String getTrilha1() {
        return trilha1;
    }

    public String getTrilha2() {
        return trilha2;
    }

    public String getTrilha3() {
        return trilha3;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public void setIssuerCountryCode(int issuerCountryCode) {
        this.issuerCountryCode = issuerCountryCode;
    }

    public void setNomeAplicacao(String nomeAplicacao) {
        this.nomeAplicacao = nomeAplicacao;
    }

    public void setNomePortador(String nomePortador) {
        this.nomePortador = nomePortador;
    }

    /**
     * Stored as given, with no format or length check on the string.
     */
    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPanSequenceNumber(int panSequenceNumber) {
        this.panSequenceNumber = panSequenceNumber;
    }

    public void setTrilha1(String trilha1) {
        this.trilha1 = trilha1;
    }

    public void setTrilha2(String trilha2) {
        this.trilha2 = trilha2;
    }

    public void setTrilha3(String trilha3) {
        this.trilha3 = trilha3;
    }


}
