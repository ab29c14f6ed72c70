package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCapturaPIN;
import br.com.zentarex.bcinterfacetectoy.enums.ResultadoGoOnChipEMV;

/**
 * A saída do {@link ComandoBC#goOnChipExtend(EGoOnChipTipoFluxoTransacao, GoOnChipListener)}.
 */
public class GoOnChipOutput extends ComandoSaidaBC {

    /**
     * Resultado do processamento EMV
     */
    private ResultadoGoOnChipEMV resultadoGoOnChipEMV;

    /**
     * O modo de captura de PIN utilizado
     */
    private ModoDeCapturaPIN modoDeCapturaPIN;

    /**
     * O PIN criptografado, caso um PIN tenha sido inserido.
     */
    private byte[] pinCriptografado = new byte[0];

    /**
     * O KSN obtido na criptografia do PIN, {@link #pinCriptografado}.
     */
    private byte[] ksn = new byte[0];

    /**
     * Indica se é necessário coletar a assinatura do usuário no processo.
     */
    private boolean deveColetarAssinatura;

    /**
     * Os dados EMV, caso o cartão tenha sido lido.
     */
    private byte[] dadosEMV = new byte[0];

    /**
     * The three arrays start zero-length, so with no PIN entered or no card read their getters
     * give length 0, not null. The two enum fields start null and the signature flag starts false.
     */
    public GoOnChipOutput(CodigosRetorno codigosRetorno, byte[] output) {
        super(codigosRetorno, output);
    }

    public byte[] getDadosEMV() {
        return dadosEMV;
    }

    public byte[] getKsn() {
        return ksn;
    }

    public ModoDeCapturaPIN getModoCapturaPIN() {
        return modoDeCapturaPIN;
    }

    public byte[] getPinCriptografado() {
        return pinCriptografado;
    }

    public ResultadoGoOnChipEMV getResultadoProcessamentoEMV() {
        return resultadoGoOnChipEMV;
    }

    public boolean isColetarAssinaturaPapel() {
        return deveColetarAssinatura;
    }

    /**
     * Sets the flag read back by isColetarAssinaturaPapel.
     */
    public void setColetarAssinatura(boolean coletarAssinaturaPapel) {
        this.deveColetarAssinatura = coletarAssinaturaPapel;
    }

    public void setDadosEMV(byte[] dadosEMV) {
        this.dadosEMV = dadosEMV;
    }

    public void setKsn(byte[] ksn) {
        this.ksn = ksn;
    }

    public void setModoCapturaPIN(ModoDeCapturaPIN modoDeCapturaPIN) {
        this.modoDeCapturaPIN = modoDeCapturaPIN;
    }

    /**
     * Passing null replaces the zero-length default.
     */
    public void setPinCriptografado(byte[] pinCriptografado) {
        this.pinCriptografado = pinCriptografado;
    }

    public void setResultadoProcessamentoEMV(ResultadoGoOnChipEMV resultadoGoOnChipEMV) {
        this.resultadoGoOnChipEMV = resultadoGoOnChipEMV;
    }
}
