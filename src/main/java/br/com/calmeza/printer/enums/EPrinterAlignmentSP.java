/*
 * Maps the three text alignments to the integer codes 0, 1 and 2, which getAlignment returns.
 */
package br.com.calmeza.printer.enums;

import androidx.annotation.Keep;

@Keep
public enum EPrinterAlignmentSP {

  /**
   * Align left, 0
   */
  LEFT(0),

  /**
   * Center align, 1
   */
  CENTER(1),

  /**
   * right justified, 2
   */
  RIGHT(2);

  private final int alignment;

  EPrinterAlignmentSP(int pAlign) {
    this.alignment = pAlign;
  }

  public int getAlignment() {
    return alignment;
  }
}
