/*
 * Result of finishing a chip transaction: an approval flag, the EMV data and the issuer script
 * results. The constructor takes only the return code and raw bytes, and the caller sets the
 * parsed fields afterwards.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * A saída do comando {@link ComandoBC#finishChip(FinishChipDados, byte[])}.
 */
public class FinishChipOutput extends ComandoSaidaBC {
    /**
     * Indica se a transação foi aprovada.
     */
    private boolean transacaoAprovada;

    /**
     * Os dados EMV.
     */
    private byte[] dadosEMV;

    /**
     * Resultados dos scripts de emissor.
     */
    private byte[] issuerScriptsResults;

    /**
     * transacaoAprovada starts false, and dadosEMV and issuerScriptsResults start null, until
     * their setters run. A false flag therefore does not prove that a decision was recorded.
     */
    public FinishChipOutput(CodigosRetorno codigosRetorno, byte[] output) {
        super(codigosRetorno, output);
    }

    public byte[] getDadosEMV() {
        return dadosEMV;
    }

    public byte[] getIssuerScriptsResults() {
        return issuerScriptsResults;
    }

    public boolean isTransacaoAprovada() {
        return transacaoAprovada;
    }

    public void setDadosEMV(byte[] dadosEMV) {
        this.dadosEMV = dadosEMV;
    }

    public void setIssuerScriptsResults(byte[] issuerScriptsResults) {
        this.issuerScriptsResults = issuerScriptsResults;
    }

    public void setTransacaoAprovada(boolean transacaoAprovada) {
        this.transacaoAprovada = transacaoAprovada;
    }
}
