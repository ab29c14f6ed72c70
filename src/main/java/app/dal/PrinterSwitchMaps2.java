/*
 * Fixed lookup tables that turn enum constants into small case numbers, so a switch dispatches on
 * a stable number. One generic table holds each position plus one, and three tables cover printer
 * text style, alignment and bitmap mode. All are built once in the static initializer, in
 * declaration order. Each slot is written inside its own try, so a constant missing at run time
 * leaves its slot 0 instead of stopping class initialization.
 */
package app.dal;

import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;
import util.ArrayUtil;

/** @noinspection unused */
// Ordinal-to-case lookup tables used by switch statements.
public abstract class PrinterSwitchMaps2 {

    /**
     * The length comes from ArrayUtil.values(23); the static block writes slots 0 through 22.
     */
    public static final int[] indexMap = new int[ArrayUtil.values(23).length];
    /**
     * Indexed by EPrinterStyleSP ordinal; holds case numbers 1 to 7, and 0 for any constant not
     * listed below.
     */
    public static final int[] $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP;
    /**
     * Indexed by EPrinterAlignmentSP ordinal: LEFT, CENTER and RIGHT map to 1, 2 and 3, and other
     * slots stay 0.
     */
    public static final int[] $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP;
    /**
     * Indexed by EPrinterBitmapModeSP ordinal: GRAYSCALE, NORMAL and HIGH_INTENSITY_BLACK_WHITE
     * map to 1, 2 and 3.
     */
    public static final int[] $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP;

    static {

        try {
            // Slot i gets i + 1, so slots 0 to 22 hold 1 to 23 and none of them is left 0.
            indexMap[0] = 1;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[1] = 2;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[2] = 3;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[3] = 4;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[4] = 5;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[5] = 6;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[6] = 7;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[7] = 8;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[8] = 9;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[9] = 10;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[10] = 11;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[11] = 12;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[12] = 13;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[13] = 14;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[14] = 15;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[15] = 16;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[16] = 17;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[17] = 18;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[18] = 19;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[19] = 20;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[20] = 21;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            indexMap[21] = 22;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            // Slot 22, the last one filled, takes 23, so this block needs the array to hold at
            // least 23 slots.
            indexMap[22] = 23;
        } catch (NoSuchFieldError error) {
            // pass
        }

        // Sized from values() so every constant has a slot even if only some get case numbers;
        // constants not assigned below stay 0.
        $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP = new int[EPrinterStyleSP.values().length];

        try {
            // Example: whatever ordinal BOLD_STYLE has, that slot holds 1, so a switch reading
            // table[style.ordinal()] takes case 1 for bold. Reordering the enum moves the slot,
            // not the case number.
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.BOLD_STYLE.ordinal()] = 1;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.ITALIC_STYLE.ordinal()] = 2;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.INVERTED_WORD_STYLE.ordinal()] = 3;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            // The spacing entries share the table with the styles, so LINE_SPACE and LEFT_SPACE
            // are cases 4 and 5.
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.LINE_SPACE.ordinal()] = 4;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.LEFT_SPACE.ordinal()] = 5;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            // DOUBLE_WIDTH is 6 and DOUBLE_HEIGHT is 7, the highest style case.
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.DOUBLE_WIDTH.ordinal()] = 6;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.DOUBLE_HEIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError error) {
            // pass
        }

        // Built only after the style table is complete. The three enum tables are independent, so
        // the order they are built in changes no value.
        $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP = new int[EPrinterAlignmentSP.values().length];

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP[EPrinterAlignmentSP.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP[EPrinterAlignmentSP.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP[EPrinterAlignmentSP.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError error) {
            // pass
        }

        // The bitmap mode table is built last, which ends class initialization.
        $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP = new int[EPrinterBitmapModeSP.values().length];

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP[EPrinterBitmapModeSP.GRAYSCALE.ordinal()] = 1;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP[EPrinterBitmapModeSP.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError error) {
            // pass
        }

        try {
            // If HIGH_INTENSITY_BLACK_WHITE is absent at run time, the catch skips this write.
            // Cases start at 1, so a slot left 0 matches no case.
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP[EPrinterBitmapModeSP.HIGH_INTENSITY_BLACK_WHITE.ordinal()] = 3;
        } catch (NoSuchFieldError error) {
            // pass
        }
    }
}
