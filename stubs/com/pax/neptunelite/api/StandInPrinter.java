// Stand-in for PAX NeptuneLite: IPrinter of the stand-in terminal. What is queued between init() and start()
// is "printed" on start() by standin.printer.Printout (text to printout.txt, images to image-<n>.png). A format line "[format ...]" precedes text whose font, gray level,
// alignment, indent or size differs from the text before it. printer.paper=false: out of paper (status 2).
package com.pax.neptunelite.api;

import android.graphics.Bitmap;

import com.pax.dal.IPrinter;
import com.pax.dal.entity.EFontTypeAscii;
import com.pax.dal.entity.EFontTypeExtCode;
import com.pax.dal.exceptions.PrinterDevException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.printer.Printout;
import standin.terminal.TerminalSettings;

final class StandInPrinter implements IPrinter {
    static final int OK = 0;
    static final int OUT_OF_PAPER = 2;

    private final List<Object> queue = new ArrayList<>();
    private EFontTypeAscii asciiFont = EFontTypeAscii.FONT_12_24;
    private EFontTypeExtCode extFont = EFontTypeExtCode.FONT_16_16;
    private int gray = 1;
    private int indent;
    private short align;
    private boolean doubleHeight;
    private boolean doubleWidth;
    private boolean inverted;
    private int wordSpace;
    private int lineSpace;

    private String format() {
        return "[format font=" + asciiFont + "/" + extFont + " gray=" + gray + " align=" + align + " indent=" + indent
                + " doubleHeight=" + doubleHeight + " doubleWidth=" + doubleWidth + " invert=" + inverted
                + " space=" + wordSpace + "/" + lineSpace + "]";
    }

    @Override
    public synchronized void init() {
        queue.clear();
        asciiFont = EFontTypeAscii.FONT_12_24;
        extFont = EFontTypeExtCode.FONT_16_16;
        gray = 1;
        indent = 0;
        align = 0;
        doubleHeight = false;
        doubleWidth = false;
        inverted = false;
        wordSpace = 0;
        lineSpace = 0;
    }

    @Override
    public synchronized void fontSet(EFontTypeAscii asciiFontType, EFontTypeExtCode cFontType) {
        asciiFont = asciiFontType;
        extFont = cFontType;
    }

    @Override
    public int getStatus() {
        return TerminalSettings.get("printer.paper", "true").equals("false") ? OUT_OF_PAPER : OK;
    }

    @Override
    public synchronized int start() throws PrinterDevException {
        int status = getStatus();
        if (status != OK) {
            return status;
        }
        try {
            Printout.write(queue, "image-");
        } catch (IOException e) {
            throw new PrinterDevException(-1, e.getMessage());
        }
        return OK;
    }

    @Override
    public synchronized void leftIndent(int indent) {
        this.indent = indent;
    }

    @Override
    public synchronized void printBitmap(Bitmap bitmap) throws PrinterDevException {
        if (bitmap == null) {
            throw new PrinterDevException(-1, "no bitmap");
        }
        queue.add(Printout.image(bitmap));
    }

    /** The text as the printer renders it; a missing newline at the end is added. */
    @Override
    public synchronized void printStr(String str, String charset) {
        String text = str.endsWith("\n") ? str : str + "\n";
        queue.add(new String[]{format(), text});
    }

    @Override
    public synchronized void setAlignMode(short mode) {
        align = mode;
    }

    @Override
    public synchronized void doubleHeight(boolean ascii, boolean extCode) {
        doubleHeight = ascii || extCode;
    }

    @Override
    public synchronized void doubleWidth(boolean ascii, boolean extCode) {
        doubleWidth = ascii || extCode;
    }

    @Override
    public synchronized void setGray(int level) {
        gray = level;
    }

    @Override
    public synchronized void invert(boolean invert) {
        inverted = invert;
    }

    @Override
    public synchronized void spaceSet(byte wordSpace, byte lineSpace) {
        this.wordSpace = wordSpace;
        this.lineSpace = lineSpace;
    }

    /** Feeds the paper by the given pixels: an empty line for each 24 (at least one). */
    @Override
    public synchronized void step(int pixels) {
        queue.add(new String[]{format(), "\n".repeat(Math.max(1, pixels / 24))});
    }
}
