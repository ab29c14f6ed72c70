/*
 * Result of PIN capture, holding the encrypted PIN and the KSN used to encrypt it. Both stay null
 * until their setters are called.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * Saída rápida do comando {@link ComandoBC#getPinBlockInputFree(GetPinCallback)}.
 */
public class GetPinOutput extends ComandoSaidaBC {
    /**
     * O PIN criptografado
     */
    private byte[] pinCriptografado;

    /**
     * O KSN utilizado para criptografar o PIN
     */
    private byte[] KSN;

    /**
     * Takes a return code that has already been resolved.
     */
    public GetPinOutput(CodigosRetorno codigosRetorno, byte[] output) {
        super(codigosRetorno, output);
    }

    /**
     * Takes a numeric return code and resolves it through CodigosRetorno.getByInt before passing
     * it to the base class. The raw bytes are stored unchanged.
     */
    public GetPinOutput(int codigoRetorno, byte[] output) {
        super(CodigosRetorno.getByInt(codigoRetorno), output);
    }

    public byte[] getKSN() {
        return KSN;
    }

    public byte[] getPinCriptografado() {
        return pinCriptografado;
    }

    public void setKSN(byte[] KSN) {
        this.KSN = KSN;
    }

    public void setPinCriptografado(byte[] pinCriptografado) {
        this.pinCriptografado = pinCriptografado;
    }
}
