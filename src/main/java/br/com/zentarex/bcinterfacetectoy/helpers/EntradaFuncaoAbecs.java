/*
 * Serializes tag-value pairs into one hex string of tag, length and value blocks, then into bytes.
 * Builder collects the pairs, left-padding each tag with zeros to four characters, and build hands
 * its map over. getFinalString writes the blocks, and getFinalHexString parses them with
 * HexUtil.parseHex.
 */
package br.com.zentarex.bcinterfacetectoy.helpers;

import br.com.zentarex.bcinterfacetectoy.util.HexUtil;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

import java.util.HashMap;
import java.util.Map;

public class EntradaFuncaoAbecs {

  private Map<String, String> mapInput;

  private EntradaFuncaoAbecs(Builder builder) {
    this.mapInput = builder.mapInput;
  }

  public byte[] getFinalHexString() {
    try {
      return HexUtil.parseHex(this.getFinalString());
    } catch (Exception e) {
      LogUtilBCInterface.getInstance().exception(e.getMessage(), LogUtilBCInterface.FROM_CODE);
    }

    // null is returned after the parse failure is logged.
    return null;
  }

  public String getFinalString() {
    final var stringBuilder = new StringBuilder();

    // Blocks follow HashMap iteration order, not the order in which setMapInput was called.
    for (Map.Entry<String, String> entry : this.mapInput.entrySet()) {
      LogUtilBCInterface.getInstance().trace("Enviando tag : " + entry.getKey());
      // For the length field, an even-length value counts as hex and uses half its length, while
      // an odd one uses its full length. "3035" gives 2, written as "0002".
      String lTag = entry.getValue().length() % 2 == 0 ? Integer.toHexString(entry.getValue().length() / 2) : Integer.toHexString(entry.getValue().length());

      LogUtilBCInterface.getInstance().trace("Tamanho da Tag em hex: " + lTag);
      stringBuilder.append(entry.getKey());
      stringBuilder.append(StringFormatHelper.fillStringWithZero(lTag, true, 4));
      stringBuilder.append(entry.getValue());
    }

    LogUtilBCInterface.getInstance().trace("Tamanho da entrada final: " + stringBuilder.length());

    return stringBuilder.toString();
  }

  public String getValueById(String id) {
    return this.mapInput.get(id);
  }

  public static class Builder {

    private final Map<String, String> mapInput;

    public Builder() {
      mapInput = new HashMap<>();
    }

    public EntradaFuncaoAbecs build() {
      return new EntradaFuncaoAbecs(this);
    }

    public Builder setMapInput(String tag, String value) {
      // A null or empty tag or value throws NullPointerException, and a repeated tag overwrites
      // the earlier value.
      if (tag == null || tag.isEmpty() || value == null || value.isEmpty()) {
        throw new NullPointerException("Id ou input nulos!");
      }
      String tempTag = tag;

      while (tempTag.length() != 4) {
        tempTag = "0".concat(tempTag);
      }

      mapInput.put(tempTag, value);

      return this;
    }
  }
}
