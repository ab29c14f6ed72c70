package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * Saída da execução do {@link ComandoBC#removeCardStrategy(RemoveCardCallback, CheckEventCallback, GetCardCallback)}.
 */
public class RemoveCardOutput extends ComandoSaidaBC {

    /**
     * No card data is returned; only the resolved return code carries information.
     */
    public RemoveCardOutput(CodigosRetorno codigosRetorno) {
        super(codigosRetorno, new byte[0]);
    }
}
