/*
 * Builds the tagged input for an extended buffer encryption and parses its tagged reply. The input
 * side fills an EntradaFuncaoAbecs.Builder with the key index, the mode code, the data block and,
 * when present, the working key and CBC vector, then serializes it to bytes. The output side turns
 * the reply bytes into hex and parses them with SaidaFuncaoAbecs. It then copies tag 804E into the
 * encrypted data and 804C into the KSN.
 */
package br.com.zentarex.bcinterfacetectoy.helpers;

import android.text.TextUtils;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoEncryptBufferExtended;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCriptografia;
import br.com.zentarex.bcinterfacetectoy.saidas.EncryptBufferExtendedOutput;
import br.com.zentarex.bcinterfacetectoy.util.HexUtil;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class EncryptBufferExtendedHelper {

  /**
   * Turns each character into its decimal code and feeds the joined digits to convertDecimalToHex.
   * For "05", the codes 48 and 53 give "4853", which becomes "3035".
   */
  private static String ascii(String str) {
    final var builder = new StringBuilder();
    char[] a = str.toCharArray();
    for (char c : a) {
      builder.append((int) c);
    }

    return convertDecimalToHex(builder.toString());
  }

  /**
   * Reads the string two decimal digits at a time and writes each pair as two uppercase hex
   * digits. A lone last digit is written the same way, so "653" gives "4103". A non-digit makes
   * Integer.parseInt throw NumberFormatException.
   */
  public static String convertDecimalToHex(String str) {
    final var sb = new StringBuilder();

    for (int i = 0; i < str.length(); i = i + 2) {
      if (i + 1 < str.length()) {
        int x = Integer.parseInt(str.substring(i, i + 2));
        sb.append(String.format("%02X", x));
      } else {
        int x = Integer.parseInt(str.substring(i));
        sb.append(String.format("%02X", x));
      }
    }

    return sb.toString();
  }

  public static byte[] encryptBufferExtendedInputHelper(EntradaFuncaoEncryptBufferExtended entradaEA) {
    if (entradaEA.isInput()) {
      return entradaEA.getInput();
    }

    final var entradaFuncaoAbecsBuilder = new EntradaFuncaoAbecs.Builder();

    // Mode code is 10 or 11 for MK/WK and 50 or 51 for DUKPT, with the odd value when CBC is
    // selected. Any other mode leaves it 0.
    int valorModoCriptografia = 0;

    if (entradaEA.getModoCriptografia() == ModoDeCriptografia.MK_WK_3DES || entradaEA.getModoCriptografia() == ModoDeCriptografia.MK_WK_DES) {
      valorModoCriptografia = entradaEA.isModoBlocoCBC() ? 11 : 10;

      if (entradaEA.getWorkingKey() != null && entradaEA.getWorkingKey().length > 0) {
        // The working key is right-padded with '0' to at least 32 chars and is sent only when
        // it is present.
        entradaFuncaoAbecsBuilder.setMapInput("000A", String.format("%-32s", new String(entradaEA.getWorkingKey(), StandardCharsets.ISO_8859_1)).replace(' ', '0'));
      }
    } else if (entradaEA.getModoCriptografia() == ModoDeCriptografia.DUKPT_3DES || entradaEA.getModoCriptografia() == ModoDeCriptografia.DUKPT_DES) {
      valorModoCriptografia = entradaEA.isModoBlocoCBC() ? 51 : 50;
    }

    // The CBC vector is added only in CBC mode and only when it is non-empty, since setMapInput
    // throws on an empty value.
    if (entradaEA.isModoBlocoCBC() && entradaEA.getVetorInicializacaoCBC() != null && entradaEA.getVetorInicializacaoCBC().length > 0) {
      entradaFuncaoAbecsBuilder.setMapInput("001D", new String(entradaEA.getVetorInicializacaoCBC(), StandardCharsets.ISO_8859_1));
    }

    // Key index and mode are sent as the hex of their two ASCII digits, so index 5 becomes "3035".
    entradaFuncaoAbecsBuilder.setMapInput("0009", ascii(String.format("%02d", entradaEA.getIndiceChave())));
    entradaFuncaoAbecsBuilder.setMapInput("0003", ascii(String.format("%02d", valorModoCriptografia)));
    // An empty data block makes setMapInput throw NullPointerException, and this method does not
    // catch it.
    entradaFuncaoAbecsBuilder.setMapInput("000F", new String(entradaEA.getBlocoDados(), StandardCharsets.ISO_8859_1));

    return entradaFuncaoAbecsBuilder.build().getFinalHexString();
  }

  public static EncryptBufferExtendedOutput encryptBufferExtendedOutputHelper(int codigo, EntradaFuncaoEncryptBufferExtended entradaFuncaoEncryptBufferExtended, byte[] retorno) {
    LogUtilBCInterface.getInstance().trace("<- encryptBufferExtendedOutputHelper");

    try {
      // A nonzero native code returns at once with that code and an empty byte array, and the
      // reply is not parsed.
      if (codigo != 0) {
        return new EncryptBufferExtendedOutput(CodigosRetorno.getByInt(codigo), new byte[0]);
      }

      EncryptBufferExtendedOutput encryptBufferExtendedOutput = new EncryptBufferExtendedOutput(CodigosRetorno.PP_OK, retorno);
      SaidaFuncaoAbecs saidaFuncaoAbecs = new SaidaFuncaoAbecs(HexUtil.toHexString(retorno));
      final Map<String, String> mapValues = saidaFuncaoAbecs.getMapValues();
      // Every failure below, including a missing 804E, is caught, logged and reported as PP_INTERR
      // with empty data. The PP_OK output built above is then discarded.
      if (mapValues == null || mapValues.isEmpty()) {
        throw new Exception("Erro, map vazio ou nulo");
      }

      if (mapValues.get("804E") == null || mapValues.get("804E").isEmpty()) {
        throw new Exception("Dataout nulo");
      } else {
        encryptBufferExtendedOutput.setDadosCriptografados(HexUtil.hexStringToByteArray(mapValues.get("804E")));
        String ksnToBeDecoded = mapValues.get("804C");
        if (!TextUtils.isEmpty(ksnToBeDecoded)) {
          encryptBufferExtendedOutput.setKSN(HexUtil.hexStringToByteArray(ksnToBeDecoded));
        }
      }

      return encryptBufferExtendedOutput;
    } catch (Exception e) {
      LogUtilBCInterface.getInstance().exception(e.getMessage(), LogUtilBCInterface.FROM_CODE);
    }
    return new EncryptBufferExtendedOutput(CodigosRetorno.PP_INTERR, new byte[0]);
  }

}
