/*
 * Builds the fixed-width input string for a basic buffer encryption and cuts the encrypted data
 * and KSN out of the returned string. The input side writes a one-digit mode code, a two-digit key
 * index, the working key padded to 32 and the data block padded to 16. The output side takes the
 * mode from the entry, or from the first character of raw input, to decide whether a KSN follows
 * the data.
 */
package br.com.zentarex.bcinterfacetectoy.helpers;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoEncryptBuffer;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCriptografia;
import br.com.zentarex.bcinterfacetectoy.saidas.EncryptBufferOutput;

import java.nio.charset.StandardCharsets;

public class EncryptBufferHelper {

    public static String encryptBufferInputHelper(EntradaFuncaoEncryptBuffer entradaFuncaoEncryptBuffer) {
        StringBuilder stringBuilder = new StringBuilder();

        // Raw input skips formatting and is returned as ISO-8859-1 text.
        if (entradaFuncaoEncryptBuffer.isInput()) {
            return new String(entradaFuncaoEncryptBuffer.getInput(), StandardCharsets.ISO_8859_1);
        }

        if (entradaFuncaoEncryptBuffer.getModoCriptografia() == ModoDeCriptografia.MK_WK_3DES || entradaFuncaoEncryptBuffer.getModoCriptografia() == ModoDeCriptografia.MK_WK_DES) {

            // Mode digit is 1 for 3DES and 0 for DES. The working key is left-justified and the
            // data right-justified with spaces, so a 3-character block gets 13 leading spaces.
            // Longer values are not truncated.
            stringBuilder.append(String.format("%d", entradaFuncaoEncryptBuffer.getModoCriptografia() == ModoDeCriptografia.MK_WK_3DES ? 1 : 0))
                    .append(String.format("%02d", entradaFuncaoEncryptBuffer.getIndiceChave()))
                    .append(String.format("%-32s", new String(entradaFuncaoEncryptBuffer.getWorkingKey(), StandardCharsets.ISO_8859_1)))
                    .append(String.format("%16s", new String(entradaFuncaoEncryptBuffer.getBlocoDados(), StandardCharsets.ISO_8859_1)));

            return stringBuilder.toString();


        } else if (entradaFuncaoEncryptBuffer.getModoCriptografia() == ModoDeCriptografia.DUKPT_3DES || entradaFuncaoEncryptBuffer.getModoCriptografia() == ModoDeCriptografia.DUKPT_DES) {

            // DUKPT uses mode digit 3 for 3DES and 2 for DES, with the same layout.
            stringBuilder.append(String.format("%d", entradaFuncaoEncryptBuffer.getModoCriptografia() == ModoDeCriptografia.DUKPT_3DES ? 3 : 2))
                    .append(String.format("%02d", entradaFuncaoEncryptBuffer.getIndiceChave()))
                    .append(String.format("%-32s", new String(entradaFuncaoEncryptBuffer.getWorkingKey(), StandardCharsets.ISO_8859_1)))
                    .append(String.format("%16s", new String(entradaFuncaoEncryptBuffer.getBlocoDados(), StandardCharsets.ISO_8859_1)));

            return stringBuilder.toString();
        }

        // Modes other than the four handled ones yield an empty string.
        return "";
    }

    public static EncryptBufferOutput encryptBufferOutputHelper(int codigo, EntradaFuncaoEncryptBuffer entradaFuncaoEncryptBuffer, String returnString) {
        // The full reply is kept as bytes only when codigo is 0; otherwise the output carries an
        // empty array.
        EncryptBufferOutput encryptBufferOutput = new EncryptBufferOutput(CodigosRetorno.getByInt(codigo), codigo == 0 ? returnString.getBytes() : new byte[0]);

        ModoDeCriptografia byModoDeCriptografia =
                entradaFuncaoEncryptBuffer.getModoCriptografia();

        // With raw input, the mode comes from the first character: '0' means MK_WK_DES, '1' means
        // MK_WK_3DES, and anything else means DUKPT_3DES.
        if(entradaFuncaoEncryptBuffer.isInput()) {
            String hexStringInput = new String(entradaFuncaoEncryptBuffer.getInput());

            if (hexStringInput.charAt(0)=='0') {
                byModoDeCriptografia = ModoDeCriptografia.MK_WK_DES;
            } else if (hexStringInput.charAt(0)=='1'){
                byModoDeCriptografia = ModoDeCriptografia.MK_WK_3DES;
            } else {
                byModoDeCriptografia = ModoDeCriptografia.DUKPT_3DES;
            }
        }

        if (CodigosRetorno.getByInt(codigo) == CodigosRetorno.PP_OK) {

            // Both branches take the first 16 characters as encrypted data. DUKPT also reads the
            // KSN from characters 16 to 35, so its reply must be at least 36 characters long or
            // substring throws.
            if (byModoDeCriptografia == ModoDeCriptografia.MK_WK_3DES || byModoDeCriptografia == ModoDeCriptografia.MK_WK_DES) {
                encryptBufferOutput.setDadosCriptografados(returnString.substring(0, 16).getBytes());
            } else {
                encryptBufferOutput.setDadosCriptografados(returnString.substring(0, 16).getBytes());
                encryptBufferOutput.setKSN(returnString.substring(16, 36).getBytes());
            }
        }

        return encryptBufferOutput;


    }
}
