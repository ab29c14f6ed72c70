/*
 * Close result holding only a return code, with an empty raw output. It also declares the callback
 * that receives the result.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * Saída do comando {@link ComandoBC#close()}.
 */
public class CloseOutput extends ComandoSaidaBC {
    public CloseOutput(CodigosRetorno codigosRetorno) {
        super(codigosRetorno, new byte[0]);
    }

    /**
     * Implementers get the finished CloseOutput through closeEncerrado.
     */
    public interface CloseCallback {

        void closeEncerrado(CloseOutput closeOutput);
    }
}
