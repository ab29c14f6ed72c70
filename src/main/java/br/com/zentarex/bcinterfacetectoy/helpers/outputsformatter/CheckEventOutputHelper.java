/*
 * Turns the terminal's card-check event response into a CheckEventOutput that carries the raw
 * payload, the return code and a decoded event. The payload is read as ISO-8859-1 text, so each
 * character index equals a byte offset. Its first character selects the event family: key press,
 * magnetic swipe, chip insertion or removal, or contactless detection. For a swipe, three track
 * strings are cut from fixed offsets and attached as DadosDoCartao. A first character outside 0 to
 * 3, or an unknown sub-code, leaves the event null.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.enums.EventoCheckCardOcorrido;
import br.com.zentarex.bcinterfacetectoy.model.DadosDoCartao;
import br.com.zentarex.bcinterfacetectoy.saidas.CheckEventOutput;
import br.com.zentarex.bcinterfacetectoy.util.ByteUtil;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

import java.nio.charset.StandardCharsets;

public class CheckEventOutputHelper implements IOutputFormatterInterface<CheckEventOutput> {
    @Override
    public CheckEventOutput format(int codigoRetorno, byte[] dados) {
        dados = ByteUtil.getPreenchido(dados);
        // The null test runs on the array returned by getPreenchido, so an empty or null result
        // gives an output with an empty payload and no event.
        if (dados == null || dados.length == 0) {
            return new CheckEventOutput(CodigosRetorno.getByInt(codigoRetorno), new byte[0]);
        }

        String dadosLidos = new String(dados, StandardCharsets.ISO_8859_1);
        // Only the event type is logged; the payload may carry card track data
        LogUtilBCInterface.getInstance().debug("Evento ocorrido: " + dadosLidos.substring(0, 1));
        EventoCheckCardOcorrido evento;

        int tipoDeEvento;
        // The first character is mapped to an int so the second switch can branch on it; any
        // character other than 0 to 3 becomes -1 and falls through to a null event.
        switch (dadosLidos.substring(0, 1)) {
            case "1" :
                tipoDeEvento = 1;
                break;
            case "2" :
                tipoDeEvento = 2;
                break;
            case "3" :
                tipoDeEvento = 3;
                break;
            case "0" :
                tipoDeEvento = 0;
                break;
            default :
                tipoDeEvento = -1;
                break;
        }

        // The output is built with the whole payload before decoding, so the raw bytes are kept
        // even when the event turns out null.
        CheckEventOutput resposta = new CheckEventOutput(CodigosRetorno.getByInt(codigoRetorno), dados);
        switch (tipoDeEvento) {
            case 0:
                // Everything after the first character is matched as a whole, so "000" fails where
                // "00" matches, and it yields null.
                evento = convertStringToKeyEvent(dadosLidos.substring(1));
                break;
            case 1:
                evento = EventoCheckCardOcorrido.CARTAO_MAG_LIDO;
                DadosDoCartao dadosDoCartao = new DadosDoCartao();
                // Each track is prefixed by its decimal length. Track 1 has two digits at 1-2 and
                // data from 3, so "37" gives substring(3, 40). Track 2 has two digits at 79-80 and
                // data from 81. Track 3 has three digits at 118-120 and data from 121.
                dadosDoCartao.setTrilha1(dadosLidos.substring(3, Integer.parseInt(dadosLidos.substring(1, 3)) + 3));
                dadosDoCartao.setTrilha2(dadosLidos.substring(81, Integer.parseInt(dadosLidos.substring(79, 81)) + 81));
                dadosDoCartao.setTrilha3(dadosLidos.substring(121, Integer.parseInt(dadosLidos.substring(118, 121)) + 121));
                resposta.setDadosDoCartao(dadosDoCartao);
                break;
            case 2:
                evento = null;
                // A second character of '0' means removed and '1' means inserted; anything else
                // leaves the event null.
                if (dadosLidos.charAt(1) == '0') {
                    evento = EventoCheckCardOcorrido.CARTAO_ICC_REMOVIDO;
                }

                if (dadosLidos.charAt(1) == '1') {
                    evento = EventoCheckCardOcorrido.CARTAO_ICC_INSERIDO;
                }
                break;
            case 3:
                evento = null;

                // A second character of '1' means a contactless card was detected and '0' means it
                // was not.
                if (dadosLidos.charAt(1) == '1') {
                    evento = EventoCheckCardOcorrido.CARTAO_CTLS_DETECTADO;
                }

                if (dadosLidos.charAt(1) == '0') {
                    evento = EventoCheckCardOcorrido.CARTAO_CTLS_NAO_DETECTADO;
                }
                break;
            default:
                evento = null;
        }

        resposta.setEventoOcorrido(evento);
        return resposta;
    }

    /**
     * Maps the two-character key code that follows the leading '0' to a key event, returning null
     * for codes not listed.
     */
    private static EventoCheckCardOcorrido convertStringToKeyEvent(String eventoOcorrido) {
        switch (eventoOcorrido) {
            case "00":
                return EventoCheckCardOcorrido.TECLA_OK_PRESSIONADA;
            case "04":
                return EventoCheckCardOcorrido.TECLA_F1_PRESSIONADA;
            case "05":
                return EventoCheckCardOcorrido.TECLA_F2_PRESSIONADA;
            case "06":
                return EventoCheckCardOcorrido.TECLA_F3_PRESSIONADA;
            case "07":
                return EventoCheckCardOcorrido.TECLA_F4_PRESSIONADA;
            case "08":
                return EventoCheckCardOcorrido.TECLA_LIMPA_PRESSIONADA;
            case "13":
                return EventoCheckCardOcorrido.TECLA_CANCELA_PRESSIONADA;
            default:
                return null;
        }
    }
}
