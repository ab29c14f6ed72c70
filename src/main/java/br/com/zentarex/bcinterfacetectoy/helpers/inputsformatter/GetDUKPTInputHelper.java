/*
 * Turns a DUKPT request into a three-character INPUT payload: one character for the encryption
 * mode, then two for the DUKPT handling record index. A preset raw input is passed through as is
 * instead. The two private helpers force each field to its exact width, so null or oddly sized
 * strings never change the payload length.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetDukpt;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;
import br.com.zentarex.bcinterfacetectoy.util.ObjectUtil;

import java.util.HashMap;
import java.util.Map;

public class GetDUKPTInputHelper implements IInputFormatterInterface<EntradaFuncaoGetDukpt> {
    @Override
    public Map<Inputs, byte[]> format(final EntradaFuncaoGetDukpt entradaFuncaoGetDukpt) throws BCException {
        final Map<Inputs, byte[]> inputs = new HashMap<>();

        if(entradaFuncaoGetDukpt.isInput()){
            inputs.put(Inputs.INPUT, entradaFuncaoGetDukpt.getInput());
            return inputs;
        }

        final String modoDeCriptografia = checaSeModoDeCriptografiaENulloESeTemMaisQueUmCaractereOuNenhum(entradaFuncaoGetDukpt.getModoDeCriptografia());
        final String registroDeTratamentoDUKPT = checaSeIndiceDoRegistroTemDoisCaracteresOuNao(entradaFuncaoGetDukpt.getIndiceDoRegistroDeTratamentoDukpt());

        // For example, mode 1 and index 3 give 103.
        final String input = modoDeCriptografia + registroDeTratamentoDUKPT;

        inputs.put(Inputs.INPUT, input.getBytes());
        return inputs;
    }

    /**
     * Forces the index to two characters: null or empty gives 00, 5 gives 05, and 123 is cut to
     * 12.
     */
    private static String checaSeIndiceDoRegistroTemDoisCaracteresOuNao(final String indiceDoRegistroDeTratamentoDukpt){
        if(ObjectUtil.isObjectNull(indiceDoRegistroDeTratamentoDukpt) || indiceDoRegistroDeTratamentoDukpt.isEmpty()){
            return "00";
        } else if (indiceDoRegistroDeTratamentoDukpt.length() == 1){
            final StringBuilder sb = new StringBuilder();
            sb.append("0");
            sb.append(indiceDoRegistroDeTratamentoDukpt);
            return sb.toString();
        } else if(indiceDoRegistroDeTratamentoDukpt.length() > 2){
            return indiceDoRegistroDeTratamentoDukpt.substring(0, 2);
        }
        return indiceDoRegistroDeTratamentoDukpt;
    }

    /**
     * Forces the mode to one character: null or empty gives 0, and anything longer keeps only its
     * first character.
     */
    private static String checaSeModoDeCriptografiaENulloESeTemMaisQueUmCaractereOuNenhum(final String modoDeCriptografia){
        if(ObjectUtil.isObjectNull(modoDeCriptografia) || modoDeCriptografia.isEmpty()){
            return "0";
        } else if(modoDeCriptografia.length() > 1){
            return modoDeCriptografia.substring(0,1);
        }
        return modoDeCriptografia;
    }
}
