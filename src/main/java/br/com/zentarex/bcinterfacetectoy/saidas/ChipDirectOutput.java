/*
 * Result of a direct chip exchange. The card's reply is kept apart from the raw command output.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;

/**
 * A saída do {@link ComandoBC#chipDiretoStrategy(String, ResultadoChipDirectCallback, CheckEventCallback)}.
 */
public class ChipDirectOutput extends ComandoSaidaBC {
    /**
     * A resposta do cartão.
     */
    private byte[] respostaCartao;

    /**
     * Does not derive respostaCartao from output. That field stays null until setRespostaCartao is
     * called.
     */
    public ChipDirectOutput(CodigosRetorno codigosRetorno, byte[] output) {
        super(codigosRetorno, output);
    }

    public byte[] getRespostaCartao() {
        return respostaCartao;
    }

    public void setRespostaCartao(byte[] respostaCartao) {
        this.respostaCartao = respostaCartao;
    }
}
