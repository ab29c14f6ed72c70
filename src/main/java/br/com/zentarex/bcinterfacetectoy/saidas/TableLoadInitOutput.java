/*
 * Result of starting a table load. It carries only a return code, with an empty raw output.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * Saída rápida do comando {@link ComandoBC#tableLoadInit()}.
 */
public class TableLoadInitOutput extends ComandoSaidaBC {
    public TableLoadInitOutput(CodigosRetorno codigosRetorno) {
        super(codigosRetorno, new byte[0]);
    }
}
