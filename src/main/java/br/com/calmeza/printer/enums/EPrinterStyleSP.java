package br.com.calmeza.printer.enums;

import androidx.annotation.Keep;

/**
 * Carries no code of its own; only its name and ordinal identify a style.
 */
@Keep
public enum EPrinterStyleSP {

  /**
   * Bold
   */
  BOLD_STYLE,

  /**
   * Italics
   */
  ITALIC_STYLE,

  /**
   * Reverse
   */
  INVERTED_WORD_STYLE,

  /**
   * Reverse.
   */
  INVERTED_STYLE,

  /**
   * Line spacing.
   */
  LINE_SPACE,

  /**
   * Space degrees
   */
  LEFT_SPACE,

  /**
   * Double width.
   */
  DOUBLE_WIDTH,

  /**
   * Double height.
   */
  DOUBLE_HEIGHT
}
