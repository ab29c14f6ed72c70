/*
 * Pads a string with '0' on the left or right up to tamanho, and longer strings come back
 * unchanged. "2" padded left to 4 gives "0002".
 */
package br.com.zentarex.bcinterfacetectoy.helpers;

public class StringFormatHelper {

  public static String fillStringWithZero(String str, boolean esquerda, int tamanho) {
    String tmpStr = str;
    if (tmpStr.length() == tamanho) {
      return tmpStr;
    }

    if (esquerda)
      while (tmpStr.length() < tamanho) {
        tmpStr = "0".concat(tmpStr);
      }
    else {
      while (tmpStr.length() < tamanho) {
        tmpStr = tmpStr.concat("0");
      }
    }

    return tmpStr;
  }
}
