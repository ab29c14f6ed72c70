// Stand-in for PAX NeptuneLite: IPrinter of the stand-in terminal. What is queued between init() and start()
// is "printed" on start(): text to printout.txt, each image to image-<n>.png (with a line naming it in
// printout.txt), in the directory of the system property standin.printer.dir, else the printer.dir setting,
// else java.io.tmpdir/standin-printer. A format line "[format ...]" precedes text whose font, gray level,
// alignment, indent or size differs from the text before it. printer.paper=false: out of paper (status 2).
package com.pax.neptunelite.api;

import android.graphics.Bitmap;

import com.pax.dal.IPrinter;
import com.pax.dal.entity.EFontTypeAscii;
import com.pax.dal.entity.EFontTypeExtCode;
import com.pax.dal.exceptions.PrinterDevException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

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

    static File outputDir() {
        String dir = System.getProperty("standin.printer.dir", TerminalSettings.get("printer.dir"));
        return dir.isEmpty() ? new File(System.getProperty("java.io.tmpdir"), "standin-printer") : new File(dir);
    }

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
        File dir = outputDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new PrinterDevException(-1, "cannot create " + dir);
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, "printout.txt"), true), StandardCharsets.UTF_8)) {
            String lastFormat = null;
            for (Object item : queue) {
                if (item instanceof BufferedImage) {
                    BufferedImage image = (BufferedImage) item;
                    File file = new File(dir, "image-" + (dir.list((d, n) -> n.startsWith("image-")).length + 1) + ".png");
                    ImageIO.write(image, "png", file);
                    out.write("[image " + file.getName() + " " + image.getWidth() + "x" + image.getHeight() + "]\n");
                } else {
                    String[] text = (String[]) item;
                    if (!text[0].equals(lastFormat)) {
                        out.write(text[0] + "\n");
                        lastFormat = text[0];
                    }
                    out.write(text[1]);
                }
            }
        } catch (IOException e) {
            throw new PrinterDevException(-1, e.getMessage());
        }
        queue.clear();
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
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        queue.add(image);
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
