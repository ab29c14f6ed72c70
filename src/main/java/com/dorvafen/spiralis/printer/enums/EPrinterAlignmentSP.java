/*
 * Text alignment choices, each carrying an integer code from getAlignment: LEFT 0, CENTER 1, RIGHT
 * 2.
 */
package com.dorvafen.spiralis.printer.enums;

import androidx.annotation.Keep;

@Keep
public enum EPrinterAlignmentSP {
    LEFT(0),
    CENTER(1),
    RIGHT(2);

    private final int alignment;

    EPrinterAlignmentSP(int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        return alignment;
    }
}
