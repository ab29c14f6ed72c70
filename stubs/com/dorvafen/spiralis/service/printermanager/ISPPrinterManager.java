// Stand-in for the Spiralis printer service AIDL (com.dorvafen.spiralis.service.printermanager.ISPPrinterManager):
// the calls the app's SPIPrinter adapter (app.plugin.PluginHandler) makes. Transaction 1 on asBinder() starts printing.
package com.dorvafen.spiralis.service.printermanager;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Unlike an AIDL-generated interface, this one has no nested Stub or asInterface, so callers get a
 * handle from SPPrinterService.manager() and not from a bound IBinder.
 */
public interface ISPPrinterManager extends IInterface {
    String DESCRIPTOR = "com.dorvafen.spiralis.service.printermanager.ISPPrinterManager";

    int init() throws RemoteException;

    int getStatus() throws RemoteException;

    int getDotLine() throws RemoteException;

    int printStr(String text, String charsetName) throws RemoteException;

    void printStrDirectly(String text) throws RemoteException;

    void printBitmap(Bitmap bitmap) throws RemoteException;

    void printBitmapWithMonoThreshold(Bitmap bitmap, String mode) throws RemoteException;

    void print(Bitmap bitmap) throws RemoteException;

    void printCut(Bitmap bitmap, int cutMode) throws RemoteException;

    void spaceSet(int left, int right) throws RemoteException;

    void setPrinterStyleValue(int value, String style) throws RemoteException;

    void setPrinterStyle(String style, boolean on) throws RemoteException;

    void doubleHeight(boolean on) throws RemoteException;

    void doubleWidth(boolean on) throws RemoteException;

    void setAlignment(String alignment) throws RemoteException;

    void leftIndent(int indent) throws RemoteException;

    void setFontPath(String fontPath) throws RemoteException;

    void setGray(int level) throws RemoteException;

    void lineWrap(int lines) throws RemoteException;

    void step(int pixels) throws RemoteException;

    void invert(boolean on) throws RemoteException;
}
