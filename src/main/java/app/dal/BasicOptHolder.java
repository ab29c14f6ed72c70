/*
 * Lets one vendor device object stand as the SPI handle of any kind, and carries out the printer
 * calls. Each SPI printer method reaches the PAX IPrinter through printer(), which accepts only
 * kind 11 with a non-null module. A PrinterDevException from the PAX call is rethrown as an
 * SPPrinterException whose code status() derives from the PAX error code. Results the PAX printer
 * returns, from getStatus() and start(), go through the same status() table. Cutting, font paths,
 * size and Bluetooth connection have no PAX call here and report METHOD_UNAVAILABLE.
 */
package app.dal;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;

import base.Base;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;
import cashdrawer.CashDrawer;
import comm.CommManager;
import icc.Icc;
import mag.Mag;
import network.Network;
import picc.Picc;
import sys.Sys;

import com.pax.dal.IPrinter;
import com.pax.dal.exceptions.PrinterDevException;

/**
 * Holds a vendor module as the SPI handle of its kind (PaxSpiDal: 2 cash drawer, 3 chip reader,
 * 4 base, 5 magnetic reader, 6 communication manager, 7 system, 8 network, 9 contactless reader,
 * 11 printer; Sunmi: 0 system). As a printer (kind 11) it drives the PAX IPrinter it holds.
 */
public class BasicOptHolder implements Base, CashDrawer, CommManager, Icc, Mag, Network, Picc, Sys, SPIPrinter {
    /**
     * Only 11 enables the printer methods. The constructor does not check it; printer() checks it
     * on every call, so a handle of another kind fails only when a printer method is used.
     */
    public final int kind;
    /** The vendor module. */
    public final Object instance;
    /** The object this handle was made for. */
    public final Object self;

    /**
     * Accepts any kind and any object, null included; instance and self get the same reference.
     */
    public BasicOptHolder(int kind, Object obj) {
        this.kind = kind;
        this.instance = obj;
        this.self = obj;
    }

    /**
     * Gate for every PAX-backed call. A handle of another kind, or one built with null, reports
     * METHOD_UNAVAILABLE instead of reaching the cast.
     */
    private IPrinter printer() throws SPPrinterException {
        if (kind != 11 || instance == null) {
            throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
        }
        return (IPrinter) instance;
    }

    /** PAX printer status codes as SPI returns. */
    static EPrinterReturnsSP status(int code) {
        // Maps both the codes the PAX printer returns and the error codes carried by its
        // exceptions. Codes with no case, such as 5, 6, 7 or -1, become GENERIC_ERROR; getStatus()
        // returning 2 reports WITHOUT_PAPER.
        switch (code) {
            case 0:
                return EPrinterReturnsSP.SUCCESS;
            case 1:
                return EPrinterReturnsSP.BUSY_PRINTER;
            case 2:
                return EPrinterReturnsSP.WITHOUT_PAPER;
            case 3:
                return EPrinterReturnsSP.FORMAT_PRINT_ERROR;
            case 4:
                return EPrinterReturnsSP.ABNORMAL_COMMUNICATION;
            case 8:
                return EPrinterReturnsSP.OVERHEATED;
            case 9:
                return EPrinterReturnsSP.VOLTAGE_TO_LOW;
            case -16:
                return EPrinterReturnsSP.PRINTING_UNFINISHED;
            case -2:
                return EPrinterReturnsSP.ERROR_DATA_PACKAGE_TOO_LONG;
            case -4:
                return EPrinterReturnsSP.FONT_ERROR;
            default:
                return EPrinterReturnsSP.GENERIC_ERROR;
        }
    }

    /**
     * Keeps only the mapped code, so thrown and returned failures reach the caller as the same SPI
     * values.
     */
    private static SPPrinterException failure(PrinterDevException e) {
        return new SPPrinterException(status(e.getErrCode()));
    }

    @Override
    public EPrinterReturnsSP getStatusSP() throws SPPrinterException {
        try {
            return status(printer().getStatus());
        } catch (PrinterDevException e) {
            throw failure(e);
        }
    }

    @Override
    public void setPrinterStyleSP(EPrinterStyleSP style, int value) throws SPPrinterException {
        try {
            // Only the two spacing styles take an int; the boolean styles use the other overload.
            switch (style) {
                case LINE_SPACE:
                    // Setting line spacing also resets word spacing to 0. The (byte) cast keeps
                    // the low 8 bits, so 300 becomes 44 and 200 becomes -56.
                    printer().spaceSet((byte) 0, (byte) value);
                    return;
                case LEFT_SPACE:
                    printer().leftIndent(value);
                    return;
                default:
                    // Only PrinterDevException is caught below, so this exception leaves the
                    // method as it is.
                    throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
            }
        } catch (PrinterDevException e) {
            throw failure(e);
        }
    }

    @Override
    public void setPrinterStyleSP(EPrinterStyleSP style, boolean value) throws SPPrinterException {
        // Each boolean style forwards to its SP method and so gets the same kind check and error
        // mapping. Unknown styles report UNAVAILABLE_PARAMETER here, whereas the int overload
        // reports INVALID_PARAMETER.
        switch (style) {
            case INVERTED_STYLE:
                invertSP(value);
                return;
            case DOUBLE_WIDTH:
                doubleWidthSP(value);
                return;
            case DOUBLE_HEIGHT:
                doubleHeightSP(value);
                return;
            default:
                throw new SPPrinterException(EPrinterReturnsSP.UNAVAILABLE_PARAMETER);
        }
    }

    @Override
    public void setAlignmentSP(EPrinterAlignmentSP align) throws SPPrinterException {
        try {
            // The SPI alignment code is narrowed to a short and passed on without a range check.
            printer().setAlignMode((short) align.getAlignment());
        } catch (PrinterDevException e) {
            throw failure(e);
        }
    }

    @Override
    public void setSpaceSP(int word, int line) throws SPPrinterException {
        try {
            // Both values are narrowed to bytes, as in setPrinterStyleSP.
            printer().spaceSet((byte) word, (byte) line);
        } catch (PrinterDevException e) {
            throw failure(e);
        }
    }

    @Override
    public void setSizeSP(int size) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void printStrSP(String typeface, String text) throws SPPrinterException {
        try {
            // The typeface argument is not used, and the PAX call gets null as its second
            // argument.
            printer().printStr(text, null);
        } catch (PrinterDevException e) {
            throw failure(e);
        }
    }

    @Override
    public void leftIndentSP(int size) throws SPPrinterException {
        try {
            printer().leftIndent(size);
        } catch (PrinterDevException e) {
            throw failure(e);
        }
    }

    /** One line is 24 dots. */
    @Override
    public void lineWrapSP(int lines) throws SPPrinterException {
        // Converts lines to dots before stepping, so 3 lines become stepSP(72); the count is not
        // range-checked.
        stepSP(lines * 24);
    }

    @Override
    public int cutPaperSP(int mode) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void presetCutPaperSP(int feedLines) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void printBitmapSP(Bitmap bitmap) throws SPPrinterException {
        try {
            printer().printBitmap(bitmap);
        } catch (PrinterDevException e) {
            throw failure(e);
        }
    }

    @Override
    public void printBitmapWithMonoThresholdSP(Bitmap bitmap, EPrinterBitmapModeSP mode) throws SPPrinterException {
        // The mode is ignored, so the bitmap prints exactly as printBitmapSP prints it.
        printBitmapSP(bitmap);
    }

    @Override
    public void setConnectBluetoothDeviceSP(BluetoothDevice device, Handler handler) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public EPrinterReturnsSP startSP() throws SPPrinterException {
        try {
            // The value start() returns is mapped rather than thrown, so a returned 0 gives
            // SUCCESS and a returned 2 gives WITHOUT_PAPER.
            return status(printer().start());
        } catch (PrinterDevException e) {
            throw failure(e);
        }
    }

    @Override
    public int getCutModeSP() {
        // Returns the METHOD_UNAVAILABLE code instead of throwing, because this method declares no
        // exception.
        return EPrinterReturnsSP.METHOD_UNAVAILABLE.getCod();
    }

    @Override
    public void invertSP(boolean reverse) throws SPPrinterException {
        try {
            printer().invert(reverse);
        } catch (PrinterDevException e) {
            throw failure(e);
        }
    }

    /** The PAX paper is 384 dots wide. */
    @Override
    public int getDotLineSP() {
        return 384;
    }

    @Override
    public void doubleWidthSP(boolean doubleWidth) throws SPPrinterException {
        try {
            // Both flags of the PAX call take the same value.
            printer().doubleWidth(doubleWidth, doubleWidth);
        } catch (PrinterDevException e) {
            throw failure(e);
        }
    }

    @Override
    public EPrinterReturnsSP initSP() throws SPPrinterException {
        try {
            // init() gives back no status, so SUCCESS is reported whenever it does not throw.
            printer().init();
            return EPrinterReturnsSP.SUCCESS;
        } catch (PrinterDevException e) {
            throw failure(e);
        }
    }

    @Override
    public void stepSP(int steps) throws SPPrinterException {
        try {
            printer().step(steps);
        } catch (PrinterDevException e) {
            throw failure(e);
        }
    }

    @Override
    public void doubleHeightSP(boolean doubleHeight) throws SPPrinterException {
        try {
            printer().doubleHeight(doubleHeight, doubleHeight);
        } catch (PrinterDevException e) {
            throw failure(e);
        }
    }

    @Override
    public EPrinterReturnsSP setGraySP(int grayLevel) {
        try {
            printer().setGray(grayLevel);
            return EPrinterReturnsSP.SUCCESS;
        } catch (SPPrinterException | PrinterDevException e) {
            return EPrinterReturnsSP.GENERIC_ERROR;
        }
    }

    @Override
    public int setFontPathSP(String fontPath) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }
}
