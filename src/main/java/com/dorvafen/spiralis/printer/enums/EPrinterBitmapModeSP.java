/*
 * Bitmap monochrome modes with integer codes from getMode: NORMAL 0, HIGH_INTENSITY_BLACK_WHITE 1,
 * GRAYSCALE 2.
 */
package com.dorvafen.spiralis.printer.enums;

import androidx.annotation.Keep;

@Keep
public enum EPrinterBitmapModeSP {
    NORMAL(0),
    HIGH_INTENSITY_BLACK_WHITE(1),
    GRAYSCALE(2);

    private final int mode;

    EPrinterBitmapModeSP(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
