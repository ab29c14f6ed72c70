package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * Saída do comando {@link ComandoBC#getParameter(int)}
 */
public class GetParameterOutput extends ComandoSaidaBC {
    /**
     * Os dados do parâmetro de acordo com o solicitado em {@link ComandoBC#getParameter(int)}
     */
    private byte[] emvData;

    /**
     * emvData is kept apart from the raw output and is null until setEmvData runs.
     */
    public GetParameterOutput(CodigosRetorno codigosRetorno, byte[] output) {
        super(codigosRetorno, output);
    }

    public byte[] getEmvData() {
        return emvData;
    }

    public void setEmvData(byte[] emvData) {
        this.emvData = emvData;
    }
}
