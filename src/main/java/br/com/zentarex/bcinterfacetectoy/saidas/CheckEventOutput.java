/*
 * Result of checking for a card event. It holds the base return code and raw bytes, plus the event
 * type and card data. The caller fills in those last two through setters after construction.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.enums.EventoCheckCardOcorrido;
import br.com.zentarex.bcinterfacetectoy.model.DadosDoCartao;

/**
 * Saída do {@link ComandoBC#checkEvent()}.
 */
public class CheckEventOutput extends ComandoSaidaBC {

    private DadosDoCartao dadosDoCartao;

    private EventoCheckCardOcorrido eventoOcorrido;

    /**
     * Only stores the code and the raw bytes. The event and the card data stay null until their
     * setters are called.
     */
    public CheckEventOutput(CodigosRetorno codigosRetorno, byte[] output) {
        super(codigosRetorno, output);
    }

    /**
     * Returns the value stored by setDadosDoCartao, or null if it was never called.
     */
    public DadosDoCartao getDadosCartao() {
        return dadosDoCartao;
    }

    public EventoCheckCardOcorrido getEventoOcorrido() {
        return eventoOcorrido;
    }

    public void setDadosDoCartao(DadosDoCartao dadosDoCartao) {
        this.dadosDoCartao = dadosDoCartao;
    }

    public void setEventoOcorrido(EventoCheckCardOcorrido eventoOcorrido) {
        this.eventoOcorrido = eventoOcorrido;
    }
}
