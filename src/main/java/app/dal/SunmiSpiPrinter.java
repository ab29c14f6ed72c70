/*
 * Implements the SPIPrinter contract over the Sunmi printer service. Each call maps to a service
 * method, to raw command bytes, or to an immediate SPPrinterException. Initialisation, starting,
 * and plain text and bitmap printing report SERVICE_UNAVAILABLE. Spacing, stepping, inversion,
 * double sizing, indents, preset cuts, threshold bitmaps and Bluetooth report METHOD_UNAVAILABLE.
 * Calls that reach the service mostly handle a RemoteException locally, so a failure shows up as a
 * return code or not at all. setSizeSP instead rethrows it unchecked.
 */
package app.dal;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.RemoteException;

import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;

import com.sunmi.peripheral.printer.SunmiPrinterService;

import androidx.room.O_2;

import app.utils.ViewUtilsBase;
import runtime.AppRuntime;

import java.util.Objects;

public final class SunmiSpiPrinter implements SPIPrinter {
    // Never assigned, so every call on it fails with a NullPointerException.
    private SunmiPrinterService mSunmiPrinter;

    @Override // br.com.calmeza.printer.SPIPrinter
    public final EPrinterReturnsSP initSP() {
        return EPrinterReturnsSP.SERVICE_UNAVAILABLE;
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final EPrinterReturnsSP startSP() throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.SERVICE_UNAVAILABLE);
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final EPrinterReturnsSP getStatusSP() {
        try {
            // A RemoteException from the service is logged and turned into GENERIC_ERROR rather
            // than propagated.
            return O_2.printerReturnOf(this.mSunmiPrinter.updatePrinterState());
        } catch (RemoteException e) {
            ViewUtilsBase.logPrinterError(e);
            AppRuntime.getInstance().getClass();
            e.getMessage();
            return EPrinterReturnsSP.GENERIC_ERROR;
        }
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final int setFontPathSP(String path) {
        try {
            this.mSunmiPrinter.setFontName(path, null);
            return 0;
        } catch (RemoteException e) {
            ViewUtilsBase.logPrinterError(e);
            AppRuntime.getInstance().getClass();
            e.getMessage();
            return 0;
        }
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void setSizeSP(int size) {
        // Unlike the other service calls here, a RemoteException escapes as an unchecked
        // RuntimeException.
        try {
            this.mSunmiPrinter.setFontSize(size, null);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void setSpaceSP(int x, int y) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void setPrinterStyleSP(EPrinterStyleSP ePrinterStyleSP, boolean enabled) throws SPPrinterException {
        try {
            // Only BOLD_STYLE reaches the service. The four listed styles throw
            // UNAVAILABLE_PARAMETER, which passes through because only RemoteException is caught.
            // Any remaining style is silently ignored.
            switch (ePrinterStyleSP) {
                case BOLD_STYLE:
                    if (enabled) {
                        this.mSunmiPrinter.sendRAWData(new byte[0], null);
                    } else {
                        this.mSunmiPrinter.sendRAWData(new byte[0], null);
                    }
                    break;
                case INVERTED_WORD_STYLE:
                case ITALIC_STYLE:
                case DOUBLE_WIDTH:
                case DOUBLE_HEIGHT:
                    throw new SPPrinterException(EPrinterReturnsSP.UNAVAILABLE_PARAMETER);
                default:
                    break;
            }
        } catch (RemoteException e) {
            AppRuntime.getInstance().getClass();
            e.getMessage();
            ViewUtilsBase.logPrinterError(e);
        }
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void setPrinterStyleSP(EPrinterStyleSP ePrinterStyleSP, int value) throws SPPrinterException {
        // LEFT_SPACE is unsupported, LINE_SPACE is sent as a raw command, and any other style is
        // rejected with INVALID_PARAMETER.
        switch (ePrinterStyleSP) {
            case LEFT_SPACE:
                throw new SPPrinterException(EPrinterReturnsSP.UNAVAILABLE_PARAMETER);
            case LINE_SPACE:
                // The value is cast to a byte, so only its low 8 bits reach the printer; for
                // example, 300 is sent as 44.
                try {
                    // ESC 3 n: set line spacing
                    this.mSunmiPrinter.sendRAWData(new byte[]{27, 51, (byte) value}, null);
                    return;
                } catch (RemoteException e) {
                    AppRuntime.getInstance().getClass();
                    e.getMessage();
                    ViewUtilsBase.logPrinterError(e);
                    return;
                }
            default:
                throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final int getDotLineSP() {
        return EPrinterReturnsSP.METHOD_UNAVAILABLE.getCod();
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void stepSP(int steps) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void lineWrapSP(int lines) {
        try {
            // A RemoteException is logged and swallowed, so a failed line feed goes unreported to
            // the caller.
            this.mSunmiPrinter.lineWrap(lines, null);
        } catch (RemoteException e) {
            AppRuntime.getInstance().getClass();
            e.getMessage();
            ViewUtilsBase.logPrinterError(e);
        }
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void invertSP(boolean enabled) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void doubleHeightSP(boolean enabled) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void doubleWidthSP(boolean enabled) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void setAlignmentSP(EPrinterAlignmentSP ePrinterAlignmentSP) {
        AppRuntime.getInstance().getClass();
        Objects.toString(ePrinterAlignmentSP);
        try {
            // A null alignment throws NullPointerException here, outside the RemoteException
            // handler.
            this.mSunmiPrinter.setAlignment(ePrinterAlignmentSP.getAlignment(), null);
        } catch (RemoteException e) {
            AppRuntime.getInstance().getClass();
            e.getMessage();
            ViewUtilsBase.logPrinterError(e);
        }
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void leftIndentSP(int indent) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final int cutPaperSP(int mode) throws SPPrinterException {
        // Only modes 0 to 2 are accepted. A valid mode does not change which service call is made.
        if (mode < 0 || mode > 2) {
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        try {
            this.mSunmiPrinter.cutPaper(new EmptyPrintCallback());
        } catch (RemoteException e) {
            AppRuntime.getInstance().getClass();
            e.getMessage();
        }
        // -1 is returned both on success and after a caught RemoteException.
        return -1;
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final EPrinterReturnsSP setGraySP(int level) {
        // The level becomes a value that grows by 5 for each started block of 15, and is then
        // clamped: below 15 it becomes 0, and from 200 up it is fixed at 60. For example, level 30
        // runs the loop at steps 0 and 15, giving 10. Level 10 gets 5 from the loop but is then
        // reset to 0. A negative level never enters the loop.
        int value = 0;
        for (int step = 0; step < level; step += 15) {
            value += 5;
        }
        if (level >= 15) {
            if (level >= 200) {
                value = 60;
            }
        } else {
            value = 0;
        }
        // The value is split into high and low bytes for the command; for level 30 these are 0 and
        // 10.
        byte high = (byte) (value >> 8);
        byte low = (byte) value;
        byte[] command = {29, 40, 69, 4, 0, 5, 5, high, low};
        try {
            this.mSunmiPrinter.sendRAWData(command, null);
            return null;
        } catch (RemoteException e) {
            // Unlike the other handlers, this one only prints the stack trace and returns
            // GENERIC_ERROR.
            e.printStackTrace();
            return EPrinterReturnsSP.GENERIC_ERROR;
        }
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void presetCutPaperSP(int distance) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final int getCutModeSP() {
        return EPrinterReturnsSP.METHOD_UNAVAILABLE.getCod();
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void setConnectBluetoothDeviceSP(BluetoothDevice bluetoothDevice, Handler handler) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void printStrSP(String text, String charset) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.SERVICE_UNAVAILABLE);
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void printBitmapSP(Bitmap bitmap) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.SERVICE_UNAVAILABLE);
    }

    @Override // br.com.calmeza.printer.SPIPrinter
    public final void printBitmapWithMonoThresholdSP(Bitmap bitmap, EPrinterBitmapModeSP ePrinterBitmapModeSP) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }
}
