/*
 * Result of opening the connection. It carries only a return code, with an empty raw output.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * Saídas do inicialização do {@link ComandoBC#open()}.
 */
public class OpenOutput extends ComandoSaidaBC {
    public OpenOutput(CodigosRetorno codigosRetorno) {
        super(codigosRetorno, new byte[0]);
    }
}
