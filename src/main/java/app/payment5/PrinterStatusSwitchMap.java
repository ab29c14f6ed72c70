/*
 * Maps each PayOsSdkPrinterStatus constant to a fixed case number from 1 to 11. A switch can then
 * branch on the table entry for a status's ordinal instead of on the ordinal itself. If the
 * library's enum is reordered, only the position of each entry changes, not which case runs.
 */
package app.payment5;

import com.dormenix.payossdk.external.model.printer.PayOsSdkPrinterStatus;

public abstract class PrinterStatusSwitchMap {
    public static final int[] $SwitchMap$com$paytime$payossdk$external$model$printer$PayOsSdkPrinterStatus;

    static {
        // Sized by the enum's current constant count. A status given no entry reads 0, which
        // matches no case and so reaches a switch's default branch.
        int[] ordinals = new int[PayOsSdkPrinterStatus.values().length];
        try {
            // Each entry sits in its own NoSuchFieldError guard, so a constant missing from the
            // library at run time is skipped instead of failing class initialization.
            ordinals[PayOsSdkPrinterStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PayOsSdkPrinterStatus.PRINTER_IS_BUSY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PayOsSdkPrinterStatus.OUT_OF_PAPER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PayOsSdkPrinterStatus.FORMAT_PRINT_PACKET_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PayOsSdkPrinterStatus.PRINTER_MALFUCTION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PayOsSdkPrinterStatus.PRINTER_OVER_HEATS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PayOsSdkPrinterStatus.PRINTER_VOLTAGE_IS_TO_LOW.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PayOsSdkPrinterStatus.PRINTING_IS_UNFINISHED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PayOsSdkPrinterStatus.FONT_LIBRARY_NOT_INSTALLED.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PayOsSdkPrinterStatus.DATA_PACKAGE_TO_LONG.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PayOsSdkPrinterStatus.ERROR.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$paytime$payossdk$external$model$printer$PayOsSdkPrinterStatus = ordinals;
    }
}
