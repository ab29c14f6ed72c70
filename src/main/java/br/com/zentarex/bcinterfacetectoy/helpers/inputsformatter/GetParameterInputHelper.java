/*
 * Builds the INPUT payload for a parameter query. It uses either the raw input or the request
 * bytes prefixed by a two-digit count equal to half their length.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetParameter;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GetParameterInputHelper implements IInputFormatterInterface<EntradaFuncaoGetParameter> {
    @Override
    public Map<Inputs, byte[]> format(EntradaFuncaoGetParameter entradaFuncaoGetParameter) throws BCException {
        String input;

        if(entradaFuncaoGetParameter.isInput()) {
            input = new String(entradaFuncaoGetParameter.getInput());
        } else {
            // A 12-byte request gives the prefix 06, and integer division rounds an odd length
            // down, so 13 bytes also give 06.
            final String tamanho = String.format("%02d", entradaFuncaoGetParameter.getInputBc().length / 2);
            // ISO-8859-1 maps every byte to exactly one character.
            input = tamanho.concat(new String(entradaFuncaoGetParameter.getInputBc(), StandardCharsets.ISO_8859_1));
        }

        final Map<Inputs, byte[]> inputs = new HashMap<>();
        inputs.put(Inputs.INPUT, input.getBytes());

        return inputs;
    }
}
