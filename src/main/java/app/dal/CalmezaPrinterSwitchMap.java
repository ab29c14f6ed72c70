/*
 * Builds four static lookup tables that turn an enum constant's ordinal into a small case number,
 * so code can switch on printer bitmap modes, styles, alignments and the dorvafen return codes.
 * Each array is sized by its enum's values(). Each is filled once in the static initializer, in
 * field order, when the class is first used. Listed constants get 1, 2, 3 and so on in listing
 * order, and any constant not listed, or missing at run time, reads as 0.
 */
package app.dal;

import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;

import com.dorvafen.spiralis.printer.enums.EPrinterReturnsSP;

public abstract class CalmezaPrinterSwitchMap {
    /**
     * Sized from EPrinterBitmapModeSP.values(), so every ordinal of that enum is a valid index;
     * three constants get 1 to 3 below and the rest stay 0.
     */
    public static final int[] $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP = new int[EPrinterBitmapModeSP.values().length];
    /**
     * Declared without a value, so the static block must assign this final exactly once before
     * class initialisation finishes.
     */
    public static final int[] $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP;
    public static final int[] $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP;
    public static final int[] $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP;

    static {
        // Each entry has its own try so that a constant absent from the enum at run time only
        // skips its own slot, which stays 0, while the remaining entries are still filled.
        try {
            // NORMAL gets 1 because it is written first; the order of these statements, not the
            // enum's declaration order, decides each number.
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP[EPrinterBitmapModeSP.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP[EPrinterBitmapModeSP.GRAYSCALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP[EPrinterBitmapModeSP.HIGH_INTENSITY_BLACK_WHITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        // Allocated after the bitmap entries, following field order; its seven listed styles get 1
        // to 7, so for example the slot at ITALIC_STYLE.ordinal() reads 5.
        $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP = new int[EPrinterStyleSP.values().length];

        try {
            // Case numbers restart at 1 for each table, so BOLD_STYLE's 1 here and NORMAL's 1
            // above are unrelated.
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.BOLD_STYLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.LEFT_SPACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.LINE_SPACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.DOUBLE_WIDTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.ITALIC_STYLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.DOUBLE_HEIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.INVERTED_WORD_STYLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        // Three alignments map to 1, 2 and 3; the slot for any other alignment ordinal reads 0.
        $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP = new int[EPrinterAlignmentSP.values().length];

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP[EPrinterAlignmentSP.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP[EPrinterAlignmentSP.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP[EPrinterAlignmentSP.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        // This array is built from the com.dorvafen.spiralis EPrinterReturnsSP, not from the
        // br.com.calmeza type of the same name that SunmiDal uses. Only ordinals of the dorvafen
        // enum key it.
        $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP = new int[EPrinterReturnsSP.values().length];

        // Twenty-three return codes get 1 to 23 in listing order, so SUCCESS gives 1 and
        // ERROR_DATA_PACKAGE_TOO_LONG gives 23; these numbers come from this listing, not from the
        // enum's own ordinals.
        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.NORMALLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.FONT_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.OVERHEATED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.BUSY_PRINTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.OPEN_THE_LID.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.CUT_JAM_ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.PREPARING_PRINTER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.GENERIC_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.NO_PERMISSION.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.WITHOUT_PAPER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.NO_PRINTER_DETECTED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.VOLTAGE_TO_LOW.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.CUTTER_RECOVERED.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.INVALID_PARAMETER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.FORMAT_PRINT_ERROR.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.METHOD_UNAVAILABLE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.PRINTING_UNFINISHED.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.SERVICE_UNAVAILABLE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.NO_PRINTER_BLACK_MARK.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.UNAVAILABLE_PARAMETER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.ABNORMAL_COMMUNICATION.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }

        // Highest case number is 23, the count of listed codes, which is smaller than the array
        // length if the enum has more constants.
        try {
            $SwitchMap$com$dorvafen$spiralis$printer$enums$EPrinterReturnsSP[EPrinterReturnsSP.ERROR_DATA_PACKAGE_TOO_LONG.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }

    }
}
