/*
 * Parses fixed-width text records into EMV table entries, turning each AID line into an AidEntry
 * and each CAPK line into a CapkEntry by reading at character offsets. Numeric fields go through
 * Integer.parseInt, text fields stay as String, and most others become the UTF-8 bytes of their
 * characters. Both converters return one entry per input line in input order, and an error in a
 * required field aborts the whole list. AID lines carry an optional tail whose fields fall back to
 * null when the line is too short.
 */
package com.calmeza.dm_sdk.external.converter;

import app.bytes.ByteUtils;
import app.emv.AidEntry;
import app.emv.CapkEntry;

import kotlin.collections.CollectionsKt;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConnectorConverterKt {
  /**
   * Passed as the message argument to every ByteUtils.substringBytes call in both converters.
   */
  private static final String SUBSTRING_MESSAGE = "this as java.lang.String\u2026ing(startIndex, endIndex)";

  /**
   * Fields from offset 4 up to 276 are required, so a shorter line throws
   * StringIndexOutOfBoundsException and ends the conversion with no partial result.
   */
  public static final List<AidEntry> toAidTableList(List<String> list) {
    // The input size is the initial capacity, since exactly one entry is added per line.
    ArrayList<AidEntry> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
    for (String v : list) {
      // The value is unused, but a malformed field still fails here
      Integer.parseInt(v.substring(4, 6));
      int intAt6 = Integer.parseInt(v.substring(6, 8));
      // Two decimal digits: "07" selects characters 10 to 23, and "16" selects 10 to 41, meeting
      // the fixed field at 42.
      int dataLength = Integer.parseInt(v.substring(8, 10));
      // The length counts bytes, written as two hex characters each
      String data = v.substring(10, dataLength * 2 + 10);
      Charset charset = Charsets.UTF_8;
      // The hex text itself is trimmed and encoded as UTF-8, so each hex character becomes one
      // byte rather than being decoded in pairs.
      byte[] dataBytes = StringsKt.trim((CharSequence) data).toString().getBytes(charset);
      int intAt42 = Integer.parseInt(v.substring(42, 44));
      String textAt44 = v.substring(44, 60);
      byte[] bytesAt62 = ByteUtils.substringBytes(v, 62, 66, SUBSTRING_MESSAGE, charset);
      byte[] bytesAt66 = ByteUtils.substringBytes(v, 66, 70, SUBSTRING_MESSAGE, charset);
      byte[] bytesAt70 = ByteUtils.substringBytes(v, 70, 74, SUBSTRING_MESSAGE, charset);
      int intAt74 = Integer.parseInt(v.substring(74, 77));
      int intAt77 = Integer.parseInt(v.substring(77, 80));
      int intAt80 = Integer.parseInt(v.substring(80, 81));
      String textAt81 = v.substring(81, 96);
      int intAt96 = Integer.parseInt(v.substring(96, 100));
      String textAt100 = v.substring(100, 108);
      byte[] bytesAt108 = ByteUtils.substringBytes(v, 108, 114, SUBSTRING_MESSAGE, charset);
      byte[] bytesAt114 = ByteUtils.substringBytes(v, 114, 124, SUBSTRING_MESSAGE, charset);
      int intAt124 = Integer.parseInt(v.substring(124, 126));
      byte[] bytesAt126 = ByteUtils.substringBytes(v, 126, 136, SUBSTRING_MESSAGE, charset);
      byte[] bytesAt136 = ByteUtils.substringBytes(v, 136, 146, SUBSTRING_MESSAGE, charset);
      byte[] bytesAt146 = ByteUtils.substringBytes(v, 146, 156, SUBSTRING_MESSAGE, charset);
      byte[] bytesAt156 = ByteUtils.substringBytes(v, 156, 164, SUBSTRING_MESSAGE, charset);
      Character charAt164 = StringsKt.getOrNull(v, 164);
      Character charAt165 = StringsKt.getOrNull(v, 165);
      Character charAt166 = StringsKt.getOrNull(v, 166);
      byte[] bytesAt167 = ByteUtils.substringBytes(v, 167, 175, SUBSTRING_MESSAGE, charset);
      byte[] bytesAt175 = ByteUtils.substringBytes(v, 175, 183, SUBSTRING_MESSAGE, charset);
      byte[] bytesAt183 = ByteUtils.substringBytes(v, 183, 191, SUBSTRING_MESSAGE, charset);
      byte[] bytesAt191 = ByteUtils.substringBytes(v, 191, 195, SUBSTRING_MESSAGE, charset);
      byte[] bytesAt196 = ByteUtils.substringBytes(v, 196, 236, SUBSTRING_MESSAGE, charset);
      byte[] bytesAt236 = ByteUtils.substringBytes(v, 236, 276, SUBSTRING_MESSAGE, charset);
      // The trailing fields are optional: shorter lines leave them null
      byte[] bytesAt284;
      // Each optional field has its own try, so a 300-character line keeps characters 284 to 293
      // and gets null for every later field.
      try {
        String text = v.substring(284, 294);
        bytesAt284 = text.getBytes(charset);
      } catch (Exception e) {
        bytesAt284 = null;
      }
      byte[] bytesAt294;
      try {
        String text = v.substring(294, 304);
        bytesAt294 = text.getBytes(Charsets.UTF_8);
      } catch (Exception e) {
        bytesAt294 = null;
      }
      byte[] bytesAt304;
      try {
        String text = v.substring(304, 314);
        bytesAt304 = text.getBytes(Charsets.UTF_8);
      } catch (Exception e) {
        bytesAt304 = null;
      }
      byte[] bytesAt314;
      try {
        String text = v.substring(314, 320);
        bytesAt314 = text.getBytes(Charsets.UTF_8);
      } catch (Exception e) {
        bytesAt314 = null;
      }
      // Stays null when the line has 320 characters or fewer.
      Character charAt320 = null;
      try {
        charAt320 = v.charAt(320);
      } catch (Exception e) {
      }
      byte[] bytesAt321;
      try {
        String text = v.substring(321, 331);
        bytesAt321 = text.getBytes(Charsets.UTF_8);
      } catch (Exception e) {
        bytesAt321 = null;
      }
      byte[] bytesAt331;
      try {
        String text = v.substring(331, 339);
        bytesAt331 = text.getBytes(Charsets.UTF_8);
      } catch (Exception e) {
        bytesAt331 = null;
      }
      Character charAt339 = null;
      try {
        charAt339 = v.charAt(339);
      } catch (Exception e) {
      }
      entries.add(new AidEntry(intAt6, dataBytes, intAt42, textAt44, bytesAt62, bytesAt66, bytesAt70,
          intAt74, intAt77, intAt80, textAt81, intAt96, textAt100, bytesAt108, bytesAt114, intAt124,
          bytesAt126, bytesAt136, bytesAt146, bytesAt156, charAt164, charAt165, charAt166, bytesAt167,
          bytesAt175, bytesAt183, bytesAt191, bytesAt196, bytesAt236, bytesAt284, bytesAt294, bytesAt304,
          bytesAt314, charAt320, bytesAt321, bytesAt331, charAt339));
    }
    return entries;
  }

  /**
   * Same line-per-entry conversion for CAPK records, but every field is required and the line
   * needs at least 529 characters to reach the flag at 528.
   */
  public static final List<CapkEntry> toCapkTableList(List<String> list) {
    ArrayList<CapkEntry> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
    Iterator<String> iterator = list.iterator();

    while (iterator.hasNext()) {
      // Concatenation turns a null element into the text "null", which then fails the
      // four-character substring below.
      String text = "" + iterator.next();
      // The value is unused, but a malformed field still fails here
      Integer.parseInt(text.substring(4, 6));
      int intAt6 = Integer.parseInt(text.substring(6, 8));
      Charset charset = Charsets.UTF_8;
      byte[] bytesAt8 = text.substring(8, 18).getBytes(charset);
      byte[] bytesAt18 = ByteUtils.substringBytes(text, 18, 20, SUBSTRING_MESSAGE, charset);
      // One digit: "3" selects characters 23 to 28, ending just before the length field at 29.
      int lengthAt22 = Integer.parseInt(text.substring(22, 23));
      byte[] bytesAt23 = ByteUtils.substringBytes(text, 23, lengthAt22 * 2 + 23, SUBSTRING_MESSAGE, charset);
      // Three digits: "248" selects characters 32 to 527, ending just before the flag at 528.
      int lengthAt29 = Integer.parseInt(text.substring(29, 32));
      byte[] bytesAt32 = ByteUtils.substringBytes(text, 32, lengthAt29 * 2 + 32, SUBSTRING_MESSAGE, charset);
      byte[] bytesAt529;
      // A '1' reads a 40-character field at 529 to 568; any other character gives an empty array,
      // never null.
      if (text.charAt(528) == '1') {
        bytesAt529 = ByteUtils.substringBytes(text, 529, 569, SUBSTRING_MESSAGE, charset);
      } else {
        bytesAt529 = new byte[0];
      }
      entries.add(new CapkEntry(intAt6, bytesAt8, bytesAt18, bytesAt23, bytesAt32, bytesAt529));
    }

    return entries;
  }
}
