/*
 * Result of loading one table. It carries only a return code, and its raw output is always an
 * empty array.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * Saída rápida do comando {@link ComandoBC#tableLoadStrategy(TableLoadInfoModel, TableLoadCallback)}.
 */
public class TableLoadOutput extends ComandoSaidaBC {
    public TableLoadOutput(CodigosRetorno codigosRetorno) {
        super(codigosRetorno, new byte[0]);
    }
}
