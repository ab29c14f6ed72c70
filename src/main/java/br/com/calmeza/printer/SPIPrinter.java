/*
 * Declares the printer contract. Style, alignment, spacing, size, font path and indent setters
 * shape the text sent with printStrSP and the bitmaps sent with the two bitmap methods. Line
 * wraps, steps and cut calls move and cut the paper. initSP, startSP and getStatusSP return an
 * EPrinterReturnsSP status, and failures surface as SPPrinterException, which carries such a
 * status's code and text. setGraySP also returns a status but is the only method declaring no
 * exception.
 */
package br.com.calmeza.printer;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;

import androidx.annotation.Keep;

import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;

@Keep
public interface SPIPrinter {

  EPrinterReturnsSP getStatusSP() throws SPPrinterException;
  /**
   * The two overloads let the same EPrinterStyleSP attribute be set from either an int or a
   * boolean value.
   */
  void setPrinterStyleSP(EPrinterStyleSP pAttr, int pValue) throws SPPrinterException;
  void setPrinterStyleSP(EPrinterStyleSP pAttr, boolean pValue) throws SPPrinterException;
  void setAlignmentSP(EPrinterAlignmentSP pAlign) throws SPPrinterException;
  void setSpaceSP(int pWord, int pLine) throws SPPrinterException;
  void setSizeSP(int pFontSize) throws SPPrinterException;
  void printStrSP(String pTypeface, String pText) throws SPPrinterException;
  void leftIndentSP(int pSize) throws SPPrinterException;
  void lineWrapSP(int pLines) throws SPPrinterException;
  int cutPaperSP(int pCutMode) throws SPPrinterException;
  void presetCutPaperSP(int pFeedLines) throws SPPrinterException;
  void printBitmapSP(Bitmap pBitmap) throws SPPrinterException;
  /**
   * The bitmap is printed using the EPrinterBitmapModeSP chosen by pMode: normal, high-intensity
   * black and white, or grayscale.
   */
  void printBitmapWithMonoThresholdSP(Bitmap pBitmap, EPrinterBitmapModeSP pMode)
      throws SPPrinterException;
  /**
   * The supplied Handler is passed along with the Bluetooth device to connect to.
   */
  void setConnectBluetoothDeviceSP(BluetoothDevice pBluetoothDevice, Handler pHandler)
      throws SPPrinterException;
  EPrinterReturnsSP startSP() throws SPPrinterException;
  int getCutModeSP() throws SPPrinterException;
  void invertSP(boolean pReverse) throws SPPrinterException;
  int getDotLineSP() throws SPPrinterException;
  void doubleWidthSP(boolean pDoubWidth) throws SPPrinterException;
  EPrinterReturnsSP initSP() throws SPPrinterException;
  void stepSP(int pSteps) throws SPPrinterException;
  void doubleHeightSP(boolean pDoubleHeight) throws SPPrinterException;
  EPrinterReturnsSP setGraySP(int pGrayLevel);
  int setFontPathSP(String pFontPath) throws SPPrinterException;
}
