/*
 * Result codes a printer operation can report, from SUCCESS through paper, heat, voltage and
 * data-size faults.
 */
package com.dormenix.payossdk.external.model.printer;

public enum PayOsSdkPrinterStatus {
    UNKNOWN,
    ERROR,
    SUCCESS,
    PRINTER_IS_BUSY,
    OUT_OF_PAPER,
    FORMAT_PRINT_PACKET_ERROR,
    PRINTER_MALFUCTION,
    PRINTER_OVER_HEATS,
    PRINTER_VOLTAGE_IS_TO_LOW,
    PRINTING_IS_UNFINISHED,
    FONT_LIBRARY_NOT_INSTALLED,
    DATA_PACKAGE_TO_LONG
}
