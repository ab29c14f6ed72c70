package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * A saída do comando {@link ComandoBC#encryptBuffer(String, EncryptBufferCallback)}.
 */
public class EncryptBufferOutput extends ComandoSaidaBC {
    /**
     * Resposta criptografada dos dados enviados em uma chamada {@link ComandoBC#encryptBuffer(String, EncryptBufferCallback)}
     */
    private byte[] dadosCriptografados;

    /**
     * KSN usado na chamada a {@link ComandoBC#encryptBuffer(String, EncryptBufferCallback)}
     */
    private byte[] KSN;

    /**
     * Same fields as EncryptBufferExtendedOutput but without the hex getters. Both arrays are null
     * until set and are stored by reference.
     */
    public EncryptBufferOutput(CodigosRetorno codigosRetorno, byte[] output) {
        super(codigosRetorno, output);
    }

    public byte[] getDadosCriptografados() {
        return dadosCriptografados;
    }

    public byte[] getKSN() {
        return KSN;
    }

    public void setDadosCriptografados(byte[] dadosCriptografados) {
        this.dadosCriptografados = dadosCriptografados;
    }

    public void setKSN(byte[] ksn) {
        this.KSN = ksn;
    }
}
