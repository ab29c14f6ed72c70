package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * Base para as saídas dos comandos.
 */
public abstract class ComandoSaidaBC {
    /**
     * O valor completo do dado retornado pelo comando
     */
    private final byte[] output;

    /**
     * O código de retorno resolvido
     */
    private final CodigosRetorno codigosRetorno;

    /**
     * The array is kept as given, not copied. Subclasses with no payload pass a zero-length array,
     * so their getOutput is never null.
     */
    public ComandoSaidaBC(CodigosRetorno codigosRetorno, byte[] output) {
        this.output = output;
        this.codigosRetorno = codigosRetorno;
    }

    public CodigosRetorno getCodigoRetorno() {
        return codigosRetorno;
    }

    public byte[] getOutput() {
        return output;
    }
}
