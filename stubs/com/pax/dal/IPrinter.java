// Stand-in for PAX NeptuneLite (com.pax.dal.IPrinter): only the members the app calls.
package com.pax.dal;

import android.graphics.Bitmap;

import com.pax.dal.entity.EFontTypeAscii;
import com.pax.dal.entity.EFontTypeExtCode;
import com.pax.dal.exceptions.PrinterDevException;

public interface IPrinter {
    void init() throws PrinterDevException;

    void fontSet(EFontTypeAscii asciiFontType, EFontTypeExtCode cFontType) throws PrinterDevException;

    /** 0 ready, 1 busy, 2 out of paper, ... */
    int getStatus() throws PrinterDevException;

    /** Prints what was queued since init; answers the status as getStatus does. */
    int start() throws PrinterDevException;

    void leftIndent(int indent) throws PrinterDevException;

    void printBitmap(Bitmap bitmap) throws PrinterDevException;

    void printStr(String str, String charset) throws PrinterDevException;

    void setAlignMode(short mode) throws PrinterDevException;

    void doubleHeight(boolean ascii, boolean extCode) throws PrinterDevException;

    void doubleWidth(boolean ascii, boolean extCode) throws PrinterDevException;

    void setGray(int level) throws PrinterDevException;

    void invert(boolean invert) throws PrinterDevException;

    void spaceSet(byte wordSpace, byte lineSpace) throws PrinterDevException;

    void step(int pixels) throws PrinterDevException;
}
