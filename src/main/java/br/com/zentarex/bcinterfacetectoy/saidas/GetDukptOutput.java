/*
 * Result of the DUKPT query. It holds the KSN as a string, set after construction.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * A saída do {@link br.com.zentarex.bcinterfacetectoy.enums.ComandosBC#GET_DUKPT}.
 */
public class GetDukptOutput extends ComandoSaidaBC {
    /**
     * O KSN em string
     */
    private String KSN;

    /**
     * The KSN is not parsed from output here. It stays null until setKSN is called.
     */
    public GetDukptOutput(CodigosRetorno codigosRetorno, byte[] output) {
        super(codigosRetorno, output);
    }

    public String getKSN() {
        return KSN;
    }

    public void setKSN(String KSN) {
        this.KSN = KSN;
    }
}
