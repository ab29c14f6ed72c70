/*
 * Carries the result of a table-record load as a return code with an empty byte payload.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

public class TableLoadRecOutput extends ComandoSaidaBC {

    public TableLoadRecOutput(CodigosRetorno codigosRetorno) {
        super(codigosRetorno, new byte[0]);
    }
}
