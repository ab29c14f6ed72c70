/*
 * Turns a change-parameter request into the single INPUT entry of a map. The entry holds either
 * the raw bytes the caller supplied or a two-digit byte count followed by the hex parameter text.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoChangeParameter;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;

import java.util.HashMap;
import java.util.Map;

/**
 * ChangeParameterInputHelper
 * Helper que cuida da fabricação do input da função ChangeParameter
 */
public class ChangeParameterInputHelper implements IInputFormatterInterface<EntradaFuncaoChangeParameter> {

    /**
     * With isInput set, a null or empty array is replaced by "00". Otherwise the prefix is half
     * the text length, so "ABCDEF" becomes "03ABCDEF", encoded with the platform default charset.
     */
    @Override
    public Map<Inputs, byte[]> format(EntradaFuncaoChangeParameter entradaFuncaoChangeParameter) throws BCException {
        Map<Inputs, byte[]> inputsMap = new HashMap<>();
        byte[] entrada = null;
        try {
            // Se esse argumentos recebidos sao validos
            if (entradaFuncaoChangeParameter.isInput()) {
                if (entradaFuncaoChangeParameter.getInput() == null
                        || entradaFuncaoChangeParameter.getInput().length == 0) {
                    entrada = "00".getBytes();
                } else {
                    entrada = entradaFuncaoChangeParameter.getInput();
                }
            } else {
                StringBuilder builderEntrada = new StringBuilder();
                // Monta o tamanho do argumento que irá repassar ao CALMEZA
                String tamanhoCampo = String.format("%02d", entradaFuncaoChangeParameter.getParametrosInseridos()
                        .length() / 2);
                // Coloca o tamanho e o parametro
                builderEntrada.append(tamanhoCampo).append(entradaFuncaoChangeParameter.getParametrosInseridos());
                if (!builderEntrada.toString().isEmpty()) {
                    entrada = builderEntrada.toString().getBytes();
                } else {
                    throw new BCException("Parametro vazio: ", 40);
                }
            }
            inputsMap.put(Inputs.INPUT, entrada);
        } catch (Exception exception) {
            // Every exception raised in the try is rewrapped here, including the empty-parameter
            // BCException and a null parameter text. Callers therefore always see code 40 and the
            // "Erro no parametro: " prefix.
            throw new BCException("Erro no parametro: " + exception.getMessage(), 40);
        }
        return inputsMap;
    }
}
