/*
 * Holds one set of printer layout settings with defaults and lets a key-value map override any
 * subset. writeToParcel writes all of them to an Android Parcel. setAttributes reads up to 28
 * keys, each holding an Integer. writeToParcel emits the same 28 values as 25 ints and 3 floats,
 * in a fixed order that the reading side has to follow. toString lists every field as name=value
 * pairs.
 */
package app.dal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import parcel.CreatorFactory;
import text.ToStringHelper;

/*
 * Classe que transfere os atributos de layout
 */
final public class PrinterAttributes implements Parcelable {
    /**
     * Android's Parcelable contract looks up this static CREATOR to rebuild instances; it comes
     * from CreatorFactory, so the reading side lives there and must match writeToParcel's order
     * field for field.
     */
    public static final Parcelable.Creator<PrinterAttributes> CREATOR = new CreatorFactory(21);
    /**
     * Defaults apply until setAttributes or a direct assignment changes them; the fields are
     * public, so nothing checks their ranges.
     */
    public int mTextSize = 24;
    public int mAlign = 0;
    public int mTypeface = 0;
    public int mMarginLeft = 0;
    public int mMarginRight = 0;
    public int mMarginTop = 0;
    public int mMarginBottom = 0;
    public int mLinespace = 4;
    public int mWeight = 1;
    public int mPaperwidth = 384;
    public int mUnderline = 0;
    public float mTextScaleX = 1;
    public float mLetterSpacing = 0.0F;
    public float mWordSpacing = 1;
    public int mBarcodeAlign = 0;
    public int mBarcodeWidth = 2;
    public int mBarcodeHeight = 162;
    public int mBarcodeHRIPOS = 0;
    public int mBarcodeFormat = 8;
    public int mQRCodeSize = 4;
    public int mQRCodeError = 0;
    public int mQRCodeSave = 0;
    /**
     * Held as booleans but carried as 1 or 0, both in the map and in the parcel.
     */
    public boolean mReverse = false;
    public boolean mDStrike = false;
    public int mCodeType = 3;
    public int mFontType = 0;
    public int mInvertBitmap = 0;
    public int mGray = 100;

    public PrinterAttributes() {
    }

    /**
     * Copies only the keys that are present and leaves the other fields at their current values.
     * Every value must be an Integer. A value of another type throws ClassCastException, and a
     * null value throws NullPointerException on unboxing. The catch below then ends the method
     * silently, so earlier fields keep their new values and all later ones keep the old. For
     * example, a String under key_attributes_typeface leaves the new align and text size set but
     * skips the margins and everything after them. A null map changes nothing.
     */
    public final void setAttributes(HashMap map) {
        try {
            if (map.containsKey("key_attributes_align")) {
                this.mAlign = (Integer) map.get("key_attributes_align");
            }

            if (map.containsKey("key_attributes_textsize")) {
                this.mTextSize = (Integer) map.get("key_attributes_textsize");
            }

            if (map.containsKey("key_attributes_typeface")) {
                this.mTypeface = (Integer) map.get("key_attributes_typeface");
            }

            if (map.containsKey("key_attributes_marginleft")) {
                this.mMarginLeft = (Integer) map.get("key_attributes_marginleft");
            }

            if (map.containsKey("key_attributes_marginright")) {
                this.mMarginRight = (Integer) map.get("key_attributes_marginright");
            }

            if (map.containsKey("key_attributes_margintop")) {
                this.mMarginTop = (Integer) map.get("key_attributes_margintop");
            }

            if (map.containsKey("key_attributes_marginbottom")) {
                this.mMarginBottom = (Integer) map.get("key_attributes_marginbottom");
            }

            if (map.containsKey("key_attributes_linespace")) {
                this.mLinespace = (Integer) map.get("key_attributes_linespace");
            }

            if (map.containsKey("key_attributes_weight")) {
                this.mWeight = (Integer) map.get("key_attributes_weight");
            }

            if (map.containsKey("key_attributes_paperwidth")) {
                this.mPaperwidth = (Integer) map.get("key_attributes_paperwidth");
            }

            if (map.containsKey("key_attributes_underline")) {
                this.mUnderline = (Integer) map.get("key_attributes_underline");
            }

            if (map.containsKey("key_attributes_textscalex")) {
                // The three spacing floats are read only from Integer values, so 2 becomes 2.0f; a
                // Float in the map throws ClassCastException here and stops the remaining keys.
                this.mTextScaleX = (float) (Integer) map.get("key_attributes_textscalex");
            }

            if (map.containsKey("key_attributes_letterspacing")) {
                this.mLetterSpacing = (float) (Integer) map.get("key_attributes_letterspacing");
            }

            if (map.containsKey("key_attributes_wordspacing")) {
                this.mWordSpacing = (float) (Integer) map.get("key_attributes_wordspacing");
            }

            if (map.containsKey("key_attributes_baralign")) {
                this.mBarcodeAlign = (Integer) map.get("key_attributes_baralign");
            }

            if (map.containsKey("key_attributes_barwidth")) {
                this.mBarcodeWidth = (Integer) map.get("key_attributes_barwidth");
            }

            if (map.containsKey("key_attributes_barheight")) {
                this.mBarcodeHeight = (Integer) map.get("key_attributes_barheight");
            }

            if (map.containsKey("key_attributes_barhripos")) {
                this.mBarcodeHRIPOS = (Integer) map.get("key_attributes_barhripos");
            }

            if (map.containsKey("key_attributes_barformat")) {
                this.mBarcodeFormat = (Integer) map.get("key_attributes_barformat");
            }

            if (map.containsKey("key_attributes_qrsize")) {
                this.mQRCodeSize = (Integer) map.get("key_attributes_qrsize");
            }

            if (map.containsKey("key_attributes_qrerror")) {
                this.mQRCodeError = (Integer) map.get("key_attributes_qrerror");
            }

            if (map.containsKey("key_attributes_qrsave")) {
                this.mQRCodeSave = (Integer) map.get("key_attributes_qrsave");
            }

            if (map.containsKey("key_attributes_reverse")) {
                // Only exactly 1 gives true; 0, 2 or -1 all give false.
                this.mReverse = (Integer) map.get("key_attributes_reverse") == 1;
            }

            if (map.containsKey("key_attributes_doublestrike")) {
                this.mDStrike = (Integer) map.get("key_attributes_doublestrike") == 1;
            }

            if (map.containsKey("key_attributes_codetable")) {
                this.mCodeType = (Integer) map.get("key_attributes_codetable");
            }

            if (map.containsKey("key_font_type")) {
                this.mFontType = (Integer) map.get("key_font_type");
            }

            if (map.containsKey("key_attributes_invert_bitmap")) {
                this.mInvertBitmap = (Integer) map.get("key_attributes_invert_bitmap");
            }

            if (map.containsKey("key_attributes_gray")) {
                this.mGray = (Integer) map.get("key_attributes_gray");
            }
        } catch (Exception e) {
        }

    }

    /**
     * Returns 0, meaning the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 28 values with no tags, so position alone identifies each one; adding, removing or
     * reordering a line here breaks any reader that expects this sequence.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.mTextSize);
        parcel.writeInt(this.mAlign);
        parcel.writeInt(this.mTypeface);
        parcel.writeInt(this.mMarginLeft);
        parcel.writeInt(this.mMarginRight);
        parcel.writeInt(this.mMarginTop);
        parcel.writeInt(this.mMarginBottom);
        parcel.writeInt(this.mLinespace);
        parcel.writeInt(this.mWeight);
        parcel.writeInt(this.mPaperwidth);
        parcel.writeInt(this.mUnderline);
        parcel.writeFloat(this.mTextScaleX);
        parcel.writeFloat(this.mLetterSpacing);
        parcel.writeFloat(this.mWordSpacing);
        parcel.writeInt(this.mBarcodeAlign);
        parcel.writeInt(this.mBarcodeWidth);
        parcel.writeInt(this.mBarcodeHeight);
        parcel.writeInt(this.mBarcodeHRIPOS);
        parcel.writeInt(this.mBarcodeFormat);
        parcel.writeInt(this.mQRCodeSize);
        parcel.writeInt(this.mQRCodeError);
        parcel.writeInt(this.mQRCodeSave);
        // Booleans go out as ints, 1 for true and 0 for false, matching how setAttributes reads
        // them from the map.
        parcel.writeInt(this.mReverse ? 1 : 0);
        parcel.writeInt(this.mDStrike ? 1 : 0);
        parcel.writeInt(this.mCodeType);
        parcel.writeInt(this.mFontType);
        parcel.writeInt(this.mInvertBitmap);
        parcel.writeInt(this.mGray);
    }

    /**
     * Starts with the label PrinterAttributes: and builds the rest from three nested
     * ToStringHelper.appendField chains plus direct appends. Each call passes a builder, a field
     * value, the shared buffer and the label of the next field. The outermost builder of each
     * chain adds the last value and a semicolon before it is appended.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("PrinterAttributes:");
        buffer.append(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(new StringBuilder("mTextSize="), this.mTextSize, buffer, "mAlign="), this.mAlign, buffer, "mTypeface="), this.mTypeface, buffer, "mMarginLeft="), this.mMarginLeft, buffer, "mMarginRight="), this.mMarginRight, buffer, "mMarginTop="), this.mMarginTop, buffer, "mMarginBottom="), this.mMarginBottom, buffer, "mLinespace="), this.mLinespace, buffer, "mWeight="), this.mWeight, buffer, "mPaperwidth="), this.mPaperwidth, buffer, "mUnderline="), this.mUnderline, buffer, "mTextScaleX=").append(this.mTextScaleX).append(";").toString());
        // Letter spacing, word spacing and mDStrike are floats or a boolean, so they are appended
        // directly as name=value; rather than through appendField, which every chain calls only
        // with int fields.
        buffer.append("mLetterSpacing=" + this.mLetterSpacing + ";");
        buffer.append("mWordSpacing=" + this.mWordSpacing + ";");
        buffer.append(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(new StringBuilder("mBarcodeAlign="), this.mBarcodeAlign, buffer, "mBarcodeWidth="), this.mBarcodeWidth, buffer, "mBarcodeHeight="), this.mBarcodeHeight, buffer, "mBarcodeHRIPOS="), this.mBarcodeHRIPOS, buffer, "mBarcodeFormat="), this.mBarcodeFormat, buffer, "mQRCodeSize="), this.mQRCodeSize, buffer, "mQRCodeError="), this.mQRCodeError, buffer, "mQRCodeSave="), this.mQRCodeSave, buffer, "mReverse=").append(this.mReverse).append(";").toString());
        buffer.append("mDStrike=" + this.mDStrike + ";");
        buffer = buffer.append(ToStringHelper.appendField(ToStringHelper.appendField(ToStringHelper.appendField(new StringBuilder("mCodeType="), this.mCodeType, buffer, "mFontType="), this.mFontType, buffer, "mInvertBitmap="), this.mInvertBitmap, buffer, "mGray=").append(this.mGray).append(";").toString());
        return buffer.toString();
    }
}
