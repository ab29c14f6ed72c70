/*
 * Built once at class load; each listed style gets a number from 1 to 7 in listed order, and any
 * style not listed keeps 0, so a lookup by ordinal never throws for a known constant.
 */
package app.dal;

import br.com.calmeza.printer.enums.EPrinterStyleSP;

public abstract class PrinterStyleMap {
  // Maps each printer style ordinal to its switch case index
  public static final int[] $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP =
      new int[EPrinterStyleSP.values().length];

  static {
    // One try per constant, so a constant missing from the runtime enum raises NoSuchFieldError
    // only for its own entry; for example, if BOLD_STYLE has ordinal 3, slot 3 holds 1.
    try {
      $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.BOLD_STYLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.INVERTED_WORD_STYLE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.ITALIC_STYLE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.DOUBLE_WIDTH.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.DOUBLE_HEIGHT.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.LEFT_SPACE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.LINE_SPACE.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
  }
}
