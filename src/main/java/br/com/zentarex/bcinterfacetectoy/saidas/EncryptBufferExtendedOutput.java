package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.util.HexUtil;

/**
 * A saída do comando {@link ComandoBC#encryptBufferExtended(String, EncryptBufferCallback)}.
 */
public class EncryptBufferExtendedOutput extends ComandoSaidaBC {
    /**
     * Resposta criptografada dos dados enviados em uma chamada {@link ComandoBC#encryptBufferExtended(String, EncryptBufferCallback)}
     */
    private byte[] dadosCriptografados;

    /**
     * KSN usado na chamada a {@link ComandoBC#encryptBufferExtended(String, EncryptBufferCallback)}
     */
    private byte[] KSN;

    /**
     * Both byte fields start null, and the string getters hand that null to HexUtil.toHexString
     * unchanged.
     */
    public EncryptBufferExtendedOutput(CodigosRetorno codigosRetorno, byte[] output) {
        super(codigosRetorno, output);
    }

    public byte[] getDadosCriptografados() {
        return dadosCriptografados;
    }

    /**
     * Hex text of the same bytes returned by getDadosCriptografados. Nothing is cached, so each
     * call converts again.
     */
    public String getDadosCriptografadosString() {
        return HexUtil.toHexString(dadosCriptografados);
    }

    public byte[] getKSN() {
        return KSN;
    }

    public String getKSNString() {
        return HexUtil.toHexString(KSN);
    }

    public void setDadosCriptografados(byte[] dadosCriptografados) {
        this.dadosCriptografados = dadosCriptografados;
    }

    public void setKSN(byte[] ksn) {
        this.KSN = ksn;
    }
}
