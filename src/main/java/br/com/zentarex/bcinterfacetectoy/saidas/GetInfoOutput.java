/*
 * Result of the info query. A GetInfo object is populated, attached with setGetInfo, and the whole
 * result is passed to GetInfoCallback.getInfoEncerrado.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.model.GetInfo;

/**
 * Saída do {@link ComandoBC#getInfoStrategy(ETipoInfo, GetInfoCallback)}.
 */
public class GetInfoOutput extends ComandoSaidaBC {
    /**
     * O objeto sendo populado com os valores respondidos.
     */
    private GetInfo getInfo;

    /**
     * getInfo stays null until setGetInfo is called.
     */
    public GetInfoOutput(CodigosRetorno codigosRetorno, byte[] output) {
        super(codigosRetorno, output);
    }

    public GetInfo getGetInfo() {
        return getInfo;
    }

    public void setGetInfo(GetInfo getInfo) {
        this.getInfo = getInfo;
    }

    public interface GetInfoCallback {

        void getInfoEncerrado(GetInfoOutput getInfoOutput);
    }
}
