package br.com.calmeza.printer.enums;

import androidx.annotation.Keep;

@Keep
public enum EPrinterBitmapModeSP {


  /**
   * Bitmap Normal Mode
   */
  NORMAL(0),

  /**
   * Bitmap Algorithm Model
   */
  HIGH_INTENSITY_BLACK_WHITE(1),

  /**
   * Bitmap Gray mode
   */
  GRAYSCALE(2);


  /**
   * getMode returns this stored code, so reordering constants leaves the codes unchanged.
   */
  private final int mode;

  EPrinterBitmapModeSP(int pMode) {
    this.mode = pMode;
  }

  public int getMode() {
    return mode;
  }
}
