/*
 * Rebuilds PrinterAttributes from a parcel when the kind is 21; for any other kind, both creator
 * methods throw.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.dal.PrinterAttributes;

/**
 * Parcelable creators of the device layer's parcelables by kind: 21 PrinterAttributes.
 */
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    /** Reads the values in the order PrinterAttributes.writeToParcel writes them. */
    @Override
    public Object createFromParcel(Parcel in) {
        if (kind != 21) {
            throw new IllegalStateException("no creator of kind " + kind);
        }
        PrinterAttributes a = new PrinterAttributes();
        // Each read consumes the next value, so a read that is out of order or missing shifts
        // every later field; for example, mAlign would take the typeface value.
        a.mTextSize = in.readInt();
        a.mAlign = in.readInt();
        a.mTypeface = in.readInt();
        a.mMarginLeft = in.readInt();
        a.mMarginRight = in.readInt();
        a.mMarginTop = in.readInt();
        a.mMarginBottom = in.readInt();
        a.mLinespace = in.readInt();
        a.mWeight = in.readInt();
        a.mPaperwidth = in.readInt();
        a.mUnderline = in.readInt();
        // The three spacing values are floats, and reading them as ints would misread them and
        // every value after them.
        a.mTextScaleX = in.readFloat();
        a.mLetterSpacing = in.readFloat();
        a.mWordSpacing = in.readFloat();
        a.mBarcodeAlign = in.readInt();
        a.mBarcodeWidth = in.readInt();
        a.mBarcodeHeight = in.readInt();
        a.mBarcodeHRIPOS = in.readInt();
        a.mBarcodeFormat = in.readInt();
        a.mQRCodeSize = in.readInt();
        a.mQRCodeError = in.readInt();
        a.mQRCodeSave = in.readInt();
        // Flags travel as ints, and only 1 means true, so 0 or 2 both read as false.
        a.mReverse = in.readInt() == 1;
        a.mDStrike = in.readInt() == 1;
        a.mCodeType = in.readInt();
        a.mFontType = in.readInt();
        a.mInvertBitmap = in.readInt();
        a.mGray = in.readInt();
        return a;
    }

    @Override
    public Object[] newArray(int size) {
        if (kind != 21) {
            throw new IllegalStateException("no creator of kind " + kind);
        }
        // The array is typed so Parcel can fill it with PrinterAttributes elements when it
        // unparcels arrays.
        return new PrinterAttributes[size];
    }
}
