// Stand-in for the Spiralis printer service (the bound ISPPrinterManager the app's SPIPrinter adapter gets from
// manager()). Text and images queued since init() are printed on transaction 1 ("start") by
// standin.printer.Printout (text to printout.txt, images to spiralis-image-<n>.png). A line "[format ...]"
// precedes text printed with other settings than the text before it. print/printCut/printStrDirectly print at once.
// Status: 1 ready, 0 out of paper (setting printer.paper=false). Dots per line: setting printer.dots (384).
package com.dorvafen.spiralis.service.printermanager;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.printer.Printout;
import standin.terminal.TerminalSettings;

public final class SPPrinterService extends Binder implements ISPPrinterManager {
    private static SPPrinterService instance;

    private final List<Object> queue = new ArrayList<>();
    private String alignment = "LEFT";
    private String fontPath = "";
    private String styles = "";
    private int indent;
    private int gray;
    private int left;
    private int right;
    private boolean doubleHeight;
    private boolean doubleWidth;
    private boolean inverted;

    /** The service handle, bound on first use. */
    public static synchronized ISPPrinterManager manager() {
        if (instance == null) {
            instance = new SPPrinterService();
        }
        return instance;
    }

    private String format() {
        return "[format align=" + alignment + " indent=" + indent + " gray=" + gray + " space=" + left + "/" + right
                + " doubleHeight=" + doubleHeight + " doubleWidth=" + doubleWidth + " invert=" + inverted
                + " font=" + fontPath + " style=" + styles + "]";
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        try {
            flush();
            reply.writeNoException();
        } catch (IOException | IllegalStateException e) {
            reply.writeException(new IllegalStateException(e.getMessage()));
        }
        return true;
    }

    private synchronized void flush() throws IOException {
        if (getStatus() != 1) {
            throw new IllegalStateException("out of paper");
        }
        Printout.write(queue, "spiralis-image-");
    }

    private synchronized void queueText(String text) {
        queue.add(new String[] {format(), text.endsWith("\n") ? text : text + "\n"});
    }

    private synchronized void queueImage(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("no bitmap");
        }
        queue.add(Printout.image(bitmap));
    }

    private void printNow() throws RemoteException {
        try {
            flush();
        } catch (IOException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public synchronized int init() {
        queue.clear();
        alignment = "LEFT";
        fontPath = "";
        styles = "";
        indent = gray = left = right = 0;
        doubleHeight = doubleWidth = inverted = false;
        return 1;
    }

    @Override
    public int getStatus() {
        // Paper state comes only from the printer.paper setting, not from a sensor as on a real
        // printer, so a test can switch it at any time.
        return TerminalSettings.get("printer.paper", "true").equals("false") ? 0 : 1;
    }

    @Override
    public int getDotLine() {
        return Integer.parseInt(TerminalSettings.get("printer.dots", "384"));
    }

    @Override
    public int printStr(String text, String charsetName) {
        queueText(text);
        return 0;
    }

    @Override
    public void printStrDirectly(String text) throws RemoteException {
        queueText(text == null ? "" : text);
        printNow();
    }

    @Override
    public void printBitmap(Bitmap bitmap) {
        queueImage(bitmap);
    }

    @Override
    public void printBitmapWithMonoThreshold(Bitmap bitmap, String mode) {
        queueImage(bitmap);
    }

    @Override
    public void print(Bitmap bitmap) throws RemoteException {
        queueImage(bitmap);
        printNow();
    }

    @Override
    public void printCut(Bitmap bitmap, int cutMode) throws RemoteException {
        queueImage(bitmap);
        printNow();
    }

    @Override
    public synchronized void spaceSet(int left, int right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public synchronized void setPrinterStyleValue(int value, String style) {
        styles = styles + style + "=" + value + ";";
    }

    @Override
    public synchronized void setPrinterStyle(String style, boolean on) {
        styles = styles + style + "=" + on + ";";
    }

    @Override
    public synchronized void doubleHeight(boolean on) {
        doubleHeight = on;
    }

    @Override
    public synchronized void doubleWidth(boolean on) {
        doubleWidth = on;
    }

    @Override
    public synchronized void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    @Override
    public synchronized void leftIndent(int indent) {
        this.indent = indent;
    }

    @Override
    public synchronized void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    @Override
    public synchronized void setGray(int level) {
        gray = level;
    }

    @Override
    public synchronized void lineWrap(int lines) {
        for (int i = 0; i < lines; i++) {
            queue.add(new String[] {format(), "\n"});
        }
    }

    @Override
    public synchronized void step(int pixels) {
        queue.add(new String[] {format(), "[step " + pixels + "]\n"});
    }

    @Override
    public synchronized void invert(boolean on) {
        inverted = on;
    }
}
