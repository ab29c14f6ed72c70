package br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoDefineWKPAN;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCriptografia;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * DefineWKPANInputHelper
 * Helper que cuida da fabricação do input da função DefineWKPANInput
 */
public class DefineWKPANInputHelper implements IInputFormatterInterface<EntradaFuncaoDefineWKPAN> {

    /**
     * A ready-made input is decoded as ISO-8859-1 and re-encoded with the platform default
     * charset. Otherwise the first character is the modality. Modality 1 adds the mode ('0' DES,
     * '1' 3DES), a two-digit key index and the key padded with trailing spaces to 32, so 3DES with
     * key 5 gives "1105" followed by the key. Modality 2 adds the RSA modulus padded to 256 and
     * the exponent padded to 6. Any other modality or mode throws BCException with code 11.
     * Padding is spaces throughout, and longer values are not cut.
     */
    @Override
    public Map<Inputs, byte[]> format(EntradaFuncaoDefineWKPAN entradaFuncaoDefineWKPAN)
            throws BCException {
        Map<Inputs, byte[]> inputsMap = new HashMap<>();
        StringBuilder builderEntrada = new StringBuilder();
        // Se esse argumentos recebidos sao validos
        if (entradaFuncaoDefineWKPAN.isInput()) {
            builderEntrada.append(new String(entradaFuncaoDefineWKPAN.getInput(), StandardCharsets.ISO_8859_1));
        } else {
            // Atribui a modalidade (1 byte do buffer)
            builderEntrada.append(String.format("%01d", entradaFuncaoDefineWKPAN.getModalidade()));
            LogUtilBCInterface.getInstance();
            // Modalidade 1: MK/WK
            if (entradaFuncaoDefineWKPAN.getModalidade() == 1) {


                if (entradaFuncaoDefineWKPAN.getModoDeCriptografia() == ModoDeCriptografia.MK_WK_DES
                        || entradaFuncaoDefineWKPAN.getModoDeCriptografia() == ModoDeCriptografia.MK_WK_3DES) {
                    // Atribui o modo de criptografia (1 byte do buffer)
                    builderEntrada.append(entradaFuncaoDefineWKPAN.getModoDeCriptografia()
                            == ModoDeCriptografia.MK_WK_DES ? "0" : "1");
                    // Atribui o indice da chave (2 bytes do buffer)
                    builderEntrada.append(String.format("%02d", entradaFuncaoDefineWKPAN.getKeyIdx()));
                    // Atribui a wk
                    builderEntrada.append(String.format("%-32s", entradaFuncaoDefineWKPAN.getWk()));
                } else { // Erro no modo de CRIPTO
                    throw new BCException("Parametro invalido", 11);
                }
                // Modalidade 2: RSA
            } else if (entradaFuncaoDefineWKPAN.getModalidade() == 2) {
                builderEntrada.append(String.format("%-256s", entradaFuncaoDefineWKPAN.getRsa()));
                builderEntrada.append(String.format("%-6s", entradaFuncaoDefineWKPAN.getExponent()));
                // Nenhuma das duas moalidades validas
            } else {
                throw new BCException("Parametro invalido", 11);
            }
        }
        LogUtilBCInterface.getInstance();
        inputsMap.put(Inputs.INPUT, builderEntrada.toString().getBytes());
        return inputsMap;
    }
}
