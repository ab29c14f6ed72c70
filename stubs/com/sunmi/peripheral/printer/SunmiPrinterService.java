// Stand-in for the Sunmi printer library (com.sunmi.peripheral.printer.SunmiPrinterService): only the members the app calls.
package com.sunmi.peripheral.printer;

import android.os.RemoteException;

/**
 * Declares signatures only; each may throw RemoteException, as binder calls can.
 */
public interface SunmiPrinterService {
    int updatePrinterState() throws RemoteException;

    void setFontName(String typeface, InnerResultCallback callback) throws RemoteException;

    void setFontSize(float size, InnerResultCallback callback) throws RemoteException;

    void sendRAWData(byte[] data, InnerResultCallback callback) throws RemoteException;

    void lineWrap(int lines, InnerResultCallback callback) throws RemoteException;

    void setAlignment(int alignment, InnerResultCallback callback) throws RemoteException;

    void cutPaper(InnerResultCallback callback) throws RemoteException;
}
