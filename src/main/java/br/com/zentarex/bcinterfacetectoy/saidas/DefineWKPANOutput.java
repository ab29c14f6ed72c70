/*
 * Result of defining the working key. Besides the base return code and raw bytes, it carries an
 * RSA certificate attached after construction.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * Saída rápida do comando {@link ComandoBC#defineWKPAN()}
 */
public class DefineWKPANOutput extends ComandoSaidaBC {

    /**
     * Null until setCertificadoRSA is called. The array is stored and returned by reference.
     */
    private byte[] certificadoRSA;

    private CodigosRetorno codigosRetorno;

    public DefineWKPANOutput(CodigosRetorno codigoRetorno, byte[] output) {
        super(codigoRetorno, output);
    }

    public byte[] getCertificadoRSA() {
        return certificadoRSA;
    }

    public void setCertificadoRSA(byte[] certificadoRSA) {
        this.certificadoRSA = certificadoRSA;
    }
}
