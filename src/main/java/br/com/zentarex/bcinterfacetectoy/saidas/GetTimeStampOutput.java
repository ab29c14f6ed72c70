/*
 * Result of the timestamp query. It holds the device timestamp as a string.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * Saída do comando {@link br.com.zentarex.bcinterfacetectoy.enums.ComandosBC#GET_TIME_STAMP}
 */
public class GetTimeStampOutput extends ComandoSaidaBC {
    /**
     * O timestamp obtido do Device
     */
    private String timeStamp;

    /**
     * The timestamp is not parsed from output here. It stays null until setTimeStamp is called.
     */
    public GetTimeStampOutput(CodigosRetorno codigosRetorno, byte[] output) {
        super(codigosRetorno, output);
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
