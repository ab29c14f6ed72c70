package br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoFinishChip;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.enums.ResultadoComunicacaoAdquirente;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * FinishChipInputHelper
 * Helper que cuida da fabricação do input da função FinishChipInput
 */

public class FinishChipInputHelper implements IInputFormatterInterface<EntradaFuncaoFinishChip> {

    /**
     * Both entries are built from the same input object, so isInput decides the branch for both.
     */
    @Override
    public Map<Inputs, byte[]> format(EntradaFuncaoFinishChip entradaFuncaoFinishChip) throws BCException {
        Map<Inputs, byte[]> inputsMap = new HashMap<>();
        // Insere a entrada
        inputsMap.put(Inputs.INPUT, finishChipInputHelper(entradaFuncaoFinishChip).getBytes());
        // Insere a lista de tags
        inputsMap.put(Inputs.TAGS_EMV, finishChipInputTagsHelper(entradaFuncaoFinishChip).getBytes());
        return inputsMap;
    }

    /**
     * Layout: communication status, a fixed '0', a response code defaulting to "00", then a
     * three-digit byte count with the EMV data or "000", then a trailing "000". Approved, "00" and
     * data "9F2701" give "00000039F2701000". The response code is appended as given, so it must be
     * two characters to keep later fields in place.
     */
    public static String finishChipInputHelper(EntradaFuncaoFinishChip entradaFuncaoFinishChip) {
        StringBuilder input;
        if (entradaFuncaoFinishChip.isInput()) {
            input = new StringBuilder(new String(entradaFuncaoFinishChip.getInput(), StandardCharsets.ISO_8859_1));
        } else {
            input = new StringBuilder();
            // TEM UMA CONEXAO COM O ADQUIRENTE? A AUTORIZACAO ONLINE FOI REALIZADA? SIM/NAO
            input.append(getCommStatus(entradaFuncaoFinishChip.getResultadoComunicacaoAdquirente()));

            input.append("0");

            // ADICIONA AO BUFFER A RESPOSTA FORNECIDA PELO ADQUIRENTE
            input.append(entradaFuncaoFinishChip.getCodigoRespostaAdquirente() != null
                    && !entradaFuncaoFinishChip.getCodigoRespostaAdquirente().isEmpty()
                    ? entradaFuncaoFinishChip.getCodigoRespostaAdquirente() : "00");

            // ADICIONA AO BUFFER OS DADOS EMV RECEBIDOS E O SEU TAMANHO
            if (entradaFuncaoFinishChip.getDadosEMVRecebidos() != null &&
                    new String(entradaFuncaoFinishChip.getDadosEMVRecebidos(), StandardCharsets.ISO_8859_1).length() > 0
            ) {
                input.append(String.format("%03d", new String(entradaFuncaoFinishChip.getDadosEMVRecebidos(),
                        StandardCharsets.ISO_8859_1).length() / 2));
                input.append(new String(entradaFuncaoFinishChip.getDadosEMVRecebidos(), StandardCharsets.ISO_8859_1));
            } else { // ADICIONA AO BUFFER O TAMANHO FIXO DA LISTA
                input.append("000");
            }
            // ADICIONA AO BUFFER O TAMANHO FIXO DA LISTA
            input.append("000");
        }
        return input.toString();
    }

    /**
     * A three-digit byte count of the hex tag list followed by the list. Both a null list and an
     * empty one give "000".
     */
    public static String finishChipInputTagsHelper(EntradaFuncaoFinishChip entradaFuncaoFinishChip) {
        StringBuilder inputTags;
        if (entradaFuncaoFinishChip.isInput()) {
            inputTags = new StringBuilder(new String(entradaFuncaoFinishChip.getTags(), StandardCharsets.ISO_8859_1));
        } else {
            inputTags = new StringBuilder();
            // Tags na lista em hexadecimal
            if (entradaFuncaoFinishChip.getListaTagsEMV() != null) {
                // Tamanho das tags
                inputTags.append(String.format("%03d", entradaFuncaoFinishChip.getListaTagsEMV().length / 2));
                // Array de tags
                inputTags.append(new String(entradaFuncaoFinishChip.getListaTagsEMV(), StandardCharsets.ISO_8859_1));
            } else { // ADICIONA AO BUFFER O TAMANHO FIXO DA LISTA
                inputTags.append("000");
            }
        }
        return inputTags.toString();
    }

    /**
     * Approved and denied both give "0", and only a communication error gives "1". Any other value
     * gives an empty string, which makes the record one character shorter. A null argument throws
     * NullPointerException at the switch.
     */
    private static String getCommStatus(ResultadoComunicacaoAdquirente resultadoComunicacaoAdquirente) {
        String commStatus = "";
        switch (resultadoComunicacaoAdquirente) {
            case TRANSACAO_APROVADA:
                commStatus = "0";
                break;
            case TRANSACAO_NEGADA:
                commStatus = "0";
                break;
            case ERRO_COMUNICACAO:
                commStatus = "1";
                break;
            default:
                break;
        }
        return commStatus;
    }
}
