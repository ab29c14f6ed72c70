/*
 * Printer status and result codes, each pairing a numeric code with a readable message. SUCCESS is
 * the only non-negative code, and each code is unique. Constants are not declared in code order,
 * so ordinal() never matches getCod().
 */
package com.dorvafen.spiralis.printer.enums;

import androidx.annotation.Keep;

@Keep
public enum EPrinterReturnsSP {
    /**
     * NORMALLY (-1) reports a healthy printer state, which is distinct from SUCCESS (0), the
     * result of a completed operation.
     */
    NORMALLY(-1, "Printer OK"),
    WITHOUT_PAPER(-2, "Printer no detect paper"),
    VOLTAGE_TO_LOW(-3, "Battery is low"),
    NO_PRINTER_DETECTED(-15, "Any printer was detected"),
    OVERHEATED(-8, "Printer is overheated"),
    CUT_JAM_ERROR(-9, "The paper cutter is abnormal"),
    PREPARING_PRINTER(-4, "Preparing to print"),
    PRINTING_UNFINISHED(-10, "Printing did not complete the last print"),
    ABNORMAL_COMMUNICATION(-11, "Abnormal Communication with the printer"),
    NO_PRINTER_BLACK_MARK(-16, "No black mark has been detected"),
    CUTTER_RECOVERED(-17, "The paper cutter has been recovered"),
    OPEN_THE_LID(-18, "Open the lid"),
    ERROR_DATA_PACKAGE_TOO_LONG(-19, "Data package is too long"),
    FONT_ERROR(-20, "The printer has not installed font library"),
    FORMAT_PRINT_ERROR(-21, "The format of print data packet error"),
    BUSY_PRINTER(-12, "Printer is busy"),
    GENERIC_ERROR(-99, "Somethings is wrong with the module"),
    SERVICE_UNAVAILABLE(-50, "The service hasn't started or it's unavailable"),
    METHOD_UNAVAILABLE(-98, "Method not available to the manufacturer"),
    INVALID_PARAMETER(-100, "Used parameter is invalid"),
    UNAVAILABLE_PARAMETER(-101, "Used parameter is not available for the device"),
    NO_PERMISSION(-102, "Without permission to this operation"),
    SUCCESS(0, "Task OK");

    /**
     * Because codes are unique, a raw code maps back to at most one constant by comparing getCod()
     * across values().
     */
    private final int cod;
    private final String retString;

    EPrinterReturnsSP(int cod, String retString) {
        this.cod = cod;
        this.retString = retString;
    }

    public int getCod() {
        return cod;
    }

    public String getRetString() {
        return retString;
    }
}
