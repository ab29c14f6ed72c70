/*
 * Result of ending a table load. It carries only a return code with empty raw output, plus the
 * callback that receives it.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * Saída do comando {@link ComandoBC#tableLoadEndStrategy(TableLoadInfoModel, TableLoadEndCallback)}.
 */
public class TableLoadEndOutput extends ComandoSaidaBC {
    public TableLoadEndOutput(CodigosRetorno codigosRetorno) {
        super(codigosRetorno, new byte[0]);
    }

    /**
     * Implementers get the finished TableLoadEndOutput through tableLoadEndEncerrado.
     */
    public interface TableLoadEndCallback {

        void tableLoadEndEncerrado(TableLoadEndOutput tableLoadEndOutput);
    }
}
