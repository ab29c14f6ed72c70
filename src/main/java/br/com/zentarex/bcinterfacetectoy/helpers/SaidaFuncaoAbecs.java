/*
 * Parses a hex reply string into a tag-to-value map once, in the constructor. Each block is a
 * 4-character tag, then a 4-hex-digit length in bytes, then twice that many characters of value.
 */
package br.com.zentarex.bcinterfacetectoy.helpers;

import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

import java.util.HashMap;
import java.util.Map;

public class SaidaFuncaoAbecs {

  private final String input;

  private final Map<String, String> mapValues;

  public SaidaFuncaoAbecs(String input) {
    this.input = input;
    mapValues = getValueFromOutputString(input);
  }

  private Map<String, String> getValueFromOutputString(String outputString) {
    LogUtilBCInterface.getInstance().trace("<- getValueFromOutputString");
    Map<String, String> map = new HashMap<String, String>();
    int i = 0;

    // A malformed trailing block stops the parsing; the tags already read are kept
    try {
      while (i < outputString.length()) {
        LogUtilBCInterface.getInstance().trace("<- [" + i + "] [n"+(i+4)+"]");
        String tag = outputString.substring(i, i += 4);
        // The byte length is doubled because each byte is two hex characters, so "804E0002ABCD"
        // gives tag 804E and value "ABCD".
        int tamanho = Integer.parseInt(outputString.substring(i, i += 4), 16) * 2;
        LogUtilBCInterface.getInstance().trace("<- [" + i + "] [tl " + (i + tamanho) + "] [t " + tamanho + "]");
        String value = outputString.substring(i, i += tamanho);

        LogUtilBCInterface.getInstance().trace("Tag: [" + tag + "]", "=> TAMANHO: " + tamanho+"] - " + value);
        // A repeated tag keeps its last value.
        map.put(tag, value);
      }
    } catch (Exception e) {
      LogUtilBCInterface.getInstance().exception(e.getMessage(), LogUtilBCInterface.FROM_CODE);
    }

    // The map is returned even when parsing stopped early, so callers must check for the tags they
    // need.
    return map;
  }

  public String getInput() {
    return input;
  }

  public Map<String, String> getMapValues() {
    return mapValues;
  }
}
