/*
 * Style selectors for setPrinterStyleSP; unlike the other printer enums, they carry no numeric
 * code.
 */
package com.dorvafen.spiralis.printer.enums;

import androidx.annotation.Keep;

@Keep
public enum EPrinterStyleSP {
    BOLD_STYLE,
    ITALIC_STYLE,
    INVERTED_STYLE,
    LINE_SPACE,
    LEFT_SPACE,
    DOUBLE_WIDTH,
    DOUBLE_HEIGHT,
    INVERTED_WORD_STYLE;
}
