/*
 * Bundles several unrelated behaviours in one class chosen by the kind field, with target and
 * position reused by each. Kind 2 applies a stored BottomSheetBehavior state from perform, kind 5
 * is a growable char buffer with a fill length (appendText, ensureCapacity, toString), a list with
 * a cursor backs hasMore, and kind 4 is an SPIPrinter bridge that forwards calls to an
 * ExtPrinterService through ExtPrinterProxy. In the printer role, position holds the preset cut
 * mode, which presetCutPaperSP sets and startSP reads before sending its start command. Each
 * method casts target to its own type, so callers must only use the methods that match the kind
 * they built.
 */
package font;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;

import androidx.room.O_2;

import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;



import com.google.android.material.bottomsheet.BottomSheetBehavior;

import command.PrinterCommands;

import core.AppRuntime;

import app.dal.BtConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;


import printer.ExtPrinterProxy;
import printer.ExtPrinterService;



/**
 * The kind is fixed at construction, while target and position are public and mutable and their
 * meaning depends on that kind.
 */
public final class PrinterAdapter implements PrinterCommands, SPIPrinter {
   public final int kind;
   public Object target;
   public int position;

   /**
    * For kind 5 both fields keep their defaults, target null and position 0; any other kind gets
    * position 1 and an immutable one-element list holding null.
    */
   public PrinterAdapter(int kind) {
      this.kind = kind;
      switch (kind) {
         case 5:
            return;
         default:
            this.position = 1;
            this.target = Collections.singletonList(null);
      }
   }

   // Hands the buffer back to the shared pool as long as the pool stays under its size limit.
   @Override
   public String toString() {
      // For kind 5 the text is the first position chars of the buffer, so spare capacity beyond
      // the fill length is never included; other kinds fall back to Object.toString.
      switch (this.kind) {
         case 5:
            return new String((char[])this.target, 0, this.position);
         default:
            return super.toString();
      }
   }

   /**
    * Kind 2: target holds the sheet behaviour and position holds the state that perform later
    * applies.
    */
   public PrinterAdapter(BottomSheetBehavior behavior, int state) {
      this.kind = 2;
      this.target = behavior;
      this.position = state;
   }

   @Override
   public boolean perform(View view) {
      // The view argument is not used; the stored state is set and true is returned every time.
      BottomSheetBehavior behavior = (BottomSheetBehavior)this.target;
      int state = this.position;
      behavior.setState(state);
      return true;
   }

   /**
    * True while the cursor is before the end of the list; an empty list gives false at once.
    */
   public boolean hasMore() {
      return this.position < ((ArrayList)this.target).size();
   }

   @Override
   public EPrinterReturnsSP setGraySP(int gray) {
      int level = 0;

      for(int step = 0; step < gray; step += 15) {
         level += 5;
      }

      if (gray < 15) {
         level = 0;
      } else if (gray >= 200) {
         level = 60;
      }

      // Only the raw command goes to the service; its int reply is handed to O_2.printerReturnOf
      // and that result is returned, while a RemoteException is printed and reported as
      // GENERIC_ERROR.
      try {
         byte[] command = new byte[]{};
         return O_2.printerReturnOf(((ExtPrinterProxy)((ExtPrinterService)this.target)).sendRaw(command));
      } catch (RemoteException ex) {
         ex.printStackTrace();
         return EPrinterReturnsSP.GENERIC_ERROR;
      }
   }

   @Override
   public int setFontPathSP(String path) {
      // Reports the method as unsupported through the return code rather than an exception.
      return EPrinterReturnsSP.METHOD_UNAVAILABLE.getCod();
   }

   @Override
   public EPrinterReturnsSP startSP() {
      try {
         // A preset of -1 means no cut; 0 to 2 cut before the start command is sent, and the cut's
         // own result code is not checked.
         int cutMode = this.position;
         if (cutMode != -1) {
            this.cutPaperSP(cutMode);
         }

         byte[] startCmd = new byte[]{};
         ((ExtPrinterProxy)((ExtPrinterService)this.target)).sendRaw(startCmd);
      } catch (RemoteException ex) {
         // A RemoteException from sendRaw is printed and swallowed, so the caller still gets
         // SUCCESS.
         ex.printStackTrace();

         AppRuntime.getInstance();
      }

      return EPrinterReturnsSP.SUCCESS;
   }

   @Override
   public int cutPaperSP(int cutMode) {
      // Only modes 0, 1 and 2 reach the service; for example 3 or -1 returns the INVALID_PARAMETER
      // code without any call.
      if (cutMode < 0 || cutMode > 2) {
         return EPrinterReturnsSP.INVALID_PARAMETER.getCod();
      }

      int result;

      try {
         result = ((ExtPrinterProxy)((ExtPrinterService)this.target)).cutPaper(cutMode);
      } catch (RemoteException ex) {
         ex.printStackTrace();
         // Any non-zero value, including -99 set here when the remote call fails, becomes the
         // GENERIC_ERROR code below.
         result = -99;
      }

      if (result != 0) {
         return EPrinterReturnsSP.GENERIC_ERROR.getCod();
      }

      return 0;
   }

   @Override
   public void lineWrapSP(int lines) {
      // Failures are only printed, so callers cannot tell whether the paper advanced.
      try {
         ((ExtPrinterProxy)((ExtPrinterService)this.target)).lineWrap(lines);
      } catch (RemoteException ex) {
         ex.printStackTrace();
      }
   }

   @Override
   public void presetCutPaperSP(int cutModePreset) {
      // Accepts -1 to 2, where -1 clears the preset so startSP skips cutting; out-of-range values
      // keep the previous preset and only print an INVALID_PARAMETER trace.
      if (cutModePreset < -1 || cutModePreset > 2) {
         new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER).printStackTrace();
         return;
      }

      this.position = cutModePreset;
   }

   @Override
   public int getCutModeSP() {
      return EPrinterReturnsSP.METHOD_UNAVAILABLE.getCod();
   }

   @Override
   public void setAlignmentSP(EPrinterAlignmentSP alignment) {
      try {
         // Dispatches on the enum ordinal, so the cases follow the declaration order of
         // EPrinterAlignmentSP; a null alignment throws NullPointerException, which the
         // RemoteException handler does not catch.
         switch (alignment.ordinal()) {
            case 0:
               byte[] alignLeft = new byte[]{};
               ((ExtPrinterProxy)((ExtPrinterService)this.target)).sendRaw(alignLeft);
               return;
            case 1:
               byte[] alignCenter = new byte[]{};
               ((ExtPrinterProxy)((ExtPrinterService)this.target)).sendRaw(alignCenter);
               return;
            case 2:
               byte[] alignRight = new byte[]{};
               ((ExtPrinterProxy)((ExtPrinterService)this.target)).sendRaw(alignRight);
               return;
            default:
               // Ordinals past 2 are reported by printing an INVALID_PARAMETER trace, not by
               // throwing.
               new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER).printStackTrace();
               return;
         }
      } catch (RemoteException ex) {
         ex.printStackTrace();
      }
   }

   @Override
   public void setSizeSP(int size) {
      // Unsupported setters like this one print a METHOD_UNAVAILABLE trace and return normally, so
      // callers are not interrupted.
      new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE).printStackTrace();
   }

   @Override
   public void setSpaceSP(int left, int right) {
      new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE).printStackTrace();
   }

   @Override
   public void setPrinterStyleSP(EPrinterStyleSP style, boolean value) {
      try {
         // Only BOLD_STYLE has an effect here; every other style returns without sending anything.
         switch (style) {
            case BOLD_STYLE:
               if (value) {
                  byte[] boldOn = new byte[]{};
                  ((ExtPrinterProxy)((ExtPrinterService)this.target)).sendRaw(boldOn);
                  return;
               }
               byte[] boldOff = new byte[]{};
               ((ExtPrinterProxy)((ExtPrinterService)this.target)).sendRaw(boldOff);
               return;
            default:
               return;
         }
      } catch (RemoteException ex) {
         ex.printStackTrace();
      }
   }

   @Override
   public void setConnectBluetoothDeviceSP(BluetoothDevice btDevice, Handler handler) throws SPPrinterException {
      // Unlike the other unsupported setters, this one throws the METHOD_UNAVAILABLE exception to
      // the caller.
      throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
   }

   @Override
   public void setPrinterStyleSP(EPrinterStyleSP style, int value) {
      try {
         switch (style) {
            case LINE_SPACE:
               // The cast keeps only the low 8 bits of value, so 300 is sent as 44 and negative
               // values wrap the same way.
               byte[] cmd = new byte[]{27, 51, (byte) value};
               ((ExtPrinterProxy)((ExtPrinterService)this.target)).sendRaw(cmd);
               return;
            case LEFT_SPACE:
               // LEFT_SPACE is accepted but sends nothing.
               return;
            default:
               new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER).printStackTrace();
               return;
         }
      } catch (RemoteException e) {
         e.printStackTrace();
      }
   }

   @Override
   public void invertSP(boolean invert) {
      new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE).printStackTrace();
   }

   @Override
   public void doubleWidthSP(boolean doubleWidth) {
      new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE).printStackTrace();
   }

   @Override
   public void doubleHeightSP(boolean doubleHeight) {
      new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE).printStackTrace();
   }

   @Override
   public void leftIndentSP(int indent) {
      new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE).printStackTrace();
   }

   @Override
   public EPrinterReturnsSP getStatusSP() {
      try {
         // The service's int status is handed to O_2.printerReturnOf and that result is returned;
         // a RemoteException yields GENERIC_ERROR.
         return O_2.printerReturnOf(((ExtPrinterProxy)((ExtPrinterService)this.target)).getStatus());
      } catch (RemoteException ex) {
         ex.printStackTrace();
         return EPrinterReturnsSP.GENERIC_ERROR;
      }
   }

   @Override
   public void printBitmapSP(Bitmap bitmap) throws SPPrinterException {
      try {
         // The bitmap is encoded into bytes by BtConnection.encodeBitmap and sent in one raw
         // write, and a remote failure is thrown as a GENERIC_ERROR exception.
         byte[] data = BtConnection.encodeBitmap(bitmap);
         ((ExtPrinterProxy)((ExtPrinterService)this.target)).sendRaw(data);
      } catch (RemoteException ex) {
         ex.printStackTrace();
         throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR);
      }
   }

   @Override
   public void printBitmapWithMonoThresholdSP(Bitmap bitmap, EPrinterBitmapModeSP mode) {
      new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE).printStackTrace();
   }

   @Override
   public int getDotLineSP() {
      return EPrinterReturnsSP.METHOD_UNAVAILABLE.getCod();
   }

   @Override
   public void stepSP(int steps) {
      new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE).printStackTrace();
   }

   @Override
   public void printStrSP(String text, String encoding) throws SPPrinterException {
      // The encoding argument is ignored: the text goes to printText unchanged, and a remote
      // failure is rethrown as GENERIC_ERROR.
      try {
         ((ExtPrinterProxy)((ExtPrinterService)this.target)).printText(text);
      } catch (RemoteException ex) {
         ex.printStackTrace();
         throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR);
      }
   }

   @Override
   public EPrinterReturnsSP initSP() {
      // Only checks that a service was supplied; it does not contact the printer.
      if (this.target == null) {
         return EPrinterReturnsSP.SERVICE_UNAVAILABLE;
      }

      return EPrinterReturnsSP.SUCCESS;
   }

   /**
    * Both branches end with target set to data and position 0; kind 1 relies on the field's
    * default value for position.
    */
   public PrinterAdapter(ArrayList data, int kind) {
      this.kind = kind;
      switch (kind) {
         case 1:
            this.target = data;
            return;
         default:
            this.position = 0;
            this.target = data;
      }
   }


   public PrinterAdapter(ExtPrinterService service) {
      // Kind 4, the printer bridge, where a position of -1 means no cut preset.
      this.kind = 4;
      this.position = -1;
      this.target = service;
   }

   public void ensureCapacity(int offset, int extra) {
      // Grows when the buffer cannot hold required chars with room to spare (length <= required),
      // to the larger of required and twice offset; for example length 10, offset 8 and extra 4
      // give required 12 and doubled 16, so the new length is 16.
      int required = offset + extra;
      if (((char[])this.target).length <= required) {
         int doubled = offset * 2;
         char[] buffer = (char[])this.target;
         int newLength;
         if (required >= doubled) {
            newLength = required;
         } else {
            newLength = doubled;
         }

         // Arrays.copyOf keeps the existing chars and pads the rest with zero chars, which
         // toString never shows because it stops at position.
         char[] grown = Arrays.copyOf(buffer, newLength);
         this.target = grown;
      }
   }

   public void appendText(String text) {
      int length = text.length();
      // Empty text returns before touching the buffer, so it never causes growth.
      if (length == 0) {
         return;
      }
      this.ensureCapacity(this.position, length);
      char[] buffer = (char[])this.target;
      int offset = this.position;
      // Copies at the current fill length and then advances it, so successive calls append in
      // order.
      text.getChars(0, text.length(), buffer, offset);
      this.position += length;
   }
}
