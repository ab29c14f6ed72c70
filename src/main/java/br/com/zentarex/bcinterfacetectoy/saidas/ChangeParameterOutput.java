/*
 * Result of a parameter change that carries only a return code. Its raw output is always an empty
 * array.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * Saída rápida do {@link ComandoBC#changeParameter(int, int)}.
 */
public class ChangeParameterOutput extends ComandoSaidaBC {
    public ChangeParameterOutput(CodigosRetorno codigosRetorno) {
        super(codigosRetorno, new byte[0]);
    }
}
