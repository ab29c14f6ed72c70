package br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoCheckEvent;
import br.com.zentarex.bcinterfacetectoy.enums.EventosCheckEvent;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;

import java.util.HashMap;
import java.util.Map;

/**
 * CheckEventInputHelper
 * Helper que cuida da fabricação do input da função CheckEventInput
 */
public class CheckEventInputHelper implements IInputFormatterInterface<EntradaFuncaoCheckEvent> {

    /**
     * A ready-made input is passed through unchanged. Otherwise each requested event sets one
     * position of a four-character mask: 0 keys, 1 magnetic card, 2 chip and 3 contactless. Chip
     * insertion plus contactless gives "0011". Insertion ('1') and removal ('2') share position 2,
     * so the later one in the list wins. Duplicates change nothing, and an empty list gives
     * "0000".
     */
    @Override
    public Map<Inputs, byte[]> format(EntradaFuncaoCheckEvent entradaFuncaoCheckEventInterface)
            throws BCException {
        Map<Inputs, byte[]> inputsMap = new HashMap<>();
        byte[] entrada;
        if (entradaFuncaoCheckEventInterface.isInput()) {
            // Se esse argumentos recebidos sao validos
            entrada = entradaFuncaoCheckEventInterface.getInput();
        } else {
            StringBuilder builderEntrada = new StringBuilder("0000");
            // Faz um laço entre as opções de verificação do Evento
            for (EventosCheckEvent eventosCheckEvent : entradaFuncaoCheckEventInterface
                    .getListaEventosVerificados()) {
                switch (eventosCheckEvent) {
                    case VERIFICA_APROXIMACAO_CTLS:
                        // Se for "VERIFICA_APROXIMACAO_CTLS"
                        // CONTACTLESS(CTLS) DETECTION MODE
                        builderEntrada.setCharAt(3, '1');
                        break;
                    // Se for "VERIFICA_INSERCAO_ICC"
                    case VERIFICA_INSERCAO_ICC:
                        // SAM#1 DETECTION MODE
                        builderEntrada.setCharAt(2, '1');
                        break;
                    // Se for "VERIFICA_REMOCAO_ICC"
                    case VERIFICA_REMOCAO_ICC:
                        // SAM#1 DETECTION MODE
                        builderEntrada.setCharAt(2, '2');
                        break;
                    // Se for "VERIFICA_PASSAGEM_CARTAO_MAGNETICO"
                    case VERIFICA_PASSAGEM_CARTAO_MAGNETICO:
                        // MAGNETIC CARD RECORDING MODE
                        builderEntrada.setCharAt(1, '1');
                        break;
                    // Se for "VERIFICA_PRESSIONAMENTO_TECLAS"
                    case VERIFICA_PRESSIONAMENTO_TECLAS:
                        // KEYB DETECTION MODE
                        builderEntrada.setCharAt(0, '1');
                        break;
                    default:
                        // Events without a position leave the mask unchanged.
                        continue;
                }

            }
            entrada = builderEntrada.toString().getBytes();
        }
        inputsMap.put(Inputs.INPUT, entrada);
        return inputsMap;
    }
}
