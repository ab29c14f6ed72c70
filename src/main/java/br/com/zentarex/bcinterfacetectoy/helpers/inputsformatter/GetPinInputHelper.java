/*
 * Assembles the INPUT payload for a PIN capture as fixed-width fields joined in order: encryption
 * mode, key index, key, PAN length, PAN, PIN type, minimum and maximum PIN sizes, and the display
 * message. A preset raw input skips all of this and is returned as is.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetPin;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GetPinInputHelper implements IInputFormatterInterface<EntradaFuncaoGetPin> {
    @Override
    public Map<Inputs, byte[]> format(final EntradaFuncaoGetPin entradaFuncaoGetPin) throws BCException {
        final Map<Inputs, byte[]> inputs = new HashMap<>();

        if(entradaFuncaoGetPin.isInput()) {
            inputs.put(Inputs.INPUT, entradaFuncaoGetPin.getInput());
            return inputs;
        }

        // The mode is written as the enum constant's ordinal, so reordering the constants of
        // ModoDeCriptografia changes the digit sent.
        final String modoDeCriptografia = Integer.toString(entradaFuncaoGetPin.getModoDeCriptografia().ordinal());

        final String indice = String.format("%02d", entradaFuncaoGetPin.getIndiceKey());
        // Keys shorter than 32 characters are right-aligned with leading spaces.
        final String chave = String.format("%32s", new String(entradaFuncaoGetPin.getKey(), StandardCharsets.ISO_8859_1));
        // The length is zero-padded to two digits: a 16-digit PAN gives "16" and a 9-digit PAN
        // gives "09".
        final String tamanhoPAN = String.format("%02d", entradaFuncaoGetPin.getPan().length());
        // The PAN is left-aligned and padded with trailing spaces to 19 characters.
        final String nroPAN = String.format("%-19s", entradaFuncaoGetPin.getPan());
        final String tipoDePIN = "1";
        // A size string shorter than two characters is left-padded with zeros; a longer one is cut to two.
        final String pinMin = doisCaracteres(entradaFuncaoGetPin.getTamanhoMinPin());
        final String pinMax = doisCaracteres(entradaFuncaoGetPin.getTamanhoMaxPin());
        String mensagemDisplay = entradaFuncaoGetPin.getMensagemPin();
        // The message always ends up exactly 32 characters: longer text is cut and shorter text
        // gets trailing spaces.
        if (mensagemDisplay.length() > 32) {
            mensagemDisplay = mensagemDisplay.substring(0, 32);
        } else if (mensagemDisplay.length() < 32) {
            mensagemDisplay = String.format("%-32s", mensagemDisplay);
        }

        final String input = modoDeCriptografia + indice + chave + tamanhoPAN + nroPAN + tipoDePIN + pinMin + pinMax + mensagemDisplay;

        inputs.put(Inputs.INPUT, input.getBytes());
        return inputs;
    }

    /**
     * For example, 7 becomes 07, an empty string becomes 00, and 123 becomes 12.
     */
    private static String doisCaracteres(final String valor) {
        return valor.length() < 2 ? "00".substring(valor.length()) + valor : valor.substring(0, 2);
    }
}
