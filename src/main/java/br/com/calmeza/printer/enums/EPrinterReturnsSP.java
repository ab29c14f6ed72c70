package br.com.calmeza.printer.enums;

import androidx.annotation.Keep;

/**
 * Printer status codes. All codes are distinct and only SUCCESS (0) is non-negative; NORMALLY is
 * -1, so the sign of a code alone does not separate OK from error.
 */
@Keep
public enum EPrinterReturnsSP {

  /**
   * Printer OK
   */
  NORMALLY(-1, "Printer OK"),
  /**
   * Printer no detect paper
   */
  WITHOUT_PAPER(-2, "Printer no detect paper"),

  /**
   * Battery is low
   */
  VOLTAGE_TO_LOW(-3, "Battery is low"),


  /**
   * Any printer was detected
   */
  NO_PRINTER_DETECTED(-15, "Any printer was detected"),


  /**
   * Printer is overheated
   */
  OVERHEATED(-8, "Printer is overheated"),

  /**
   * The paper cutter is abnormal
   */
  CUT_JAM_ERROR(-9, "The paper cutter is abnormal"),
  /**
   * Preparing print
   */
  PREPARING_PRINTER(-4, "Preparing to print"),

  /**
   * Printing Do not complete the last print
   */
  PRINTING_UNFINISHED(-10, "Printing did not complete the last print"),

  /**
   * Abnormal Communication
   */
  ABNORMAL_COMMUNICATION(-11, "Abnormal Communication with the printer"),

  /**
   * No black mark has been detected
   */
  NO_PRINTER_BLACK_MARK(-16, "No black mark has been detected"),

  /**
   * The paper cutter has been recovered
   */
  CUTTER_RECOVERED(-17, "The paper cutter has been recovered"),

  /**
   * Open the lid
   */
  OPEN_THE_LID(-18, "Open the lid"),

  /**
   * Data package is too long
   */
  ERROR_DATA_PACKAGE_TOO_LONG(-19, "Data package is too long"),

  /**
   * The printer has not installed font library
   */
  FONT_ERROR(-20, "The printer has not installed font library"),


  /**
   * The format of print data packet error
   */
  FORMAT_PRINT_ERROR(-21, "The format of print data packet error"),
  /**
   * Printer is busy
   */
  BUSY_PRINTER(-12, "Printer is busy"),
  /**
   * Somethings is wrong with the module
   */
  GENERIC_ERROR(-99, "Somethings is wrong with the module"),
  /**
   * The service hasn't started or it's unavailable
   */
  SERVICE_UNAVAILABLE(-50, "The service hasn't started or it's unavailable"),
  /**
   * method not available to the manufacturer/model
   */
  METHOD_UNAVAILABLE(-98, "Method not available to the manufacturer/model"),
  /**
   * Used parameter is invalid
   */
  INVALID_PARAMETER(-100, "Used parameter is invalid"),

  /**
   * Used parameter is not available for the device
   */
  UNAVAILABLE_PARAMETER(-101, "Used parameter is not available for the device"),

  /**
   * Without permission to this operation
   */
  NO_PERMISSION(-102, "Without permission to this operation"),
  /**
   * This method/parameter is deprecated
   */
  DEPRECATED(-103, "This method/parameter is deprecated"),

  /**
   * Task OK
   */
  SUCCESS(0, "Task OK");

  private final int cod;
  private final String retString;

  /**
   * Code and text are fixed per constant; SPPrinterException copies both.
   */
  EPrinterReturnsSP(int pCode, String pRetString) {
    this.cod = pCode;
    this.retString = pRetString;
  }

  public int getCod() {
    return this.cod;
  }

  public String getRetString() {
    return this.retString;
  }

  /**
   * Linear scan in declaration order; the first constant with a matching code wins, so codes must
   * stay unique for the lookup to be unambiguous.
   */
  public static EPrinterReturnsSP getEPrinterByCode(int pCod) {
    for (EPrinterReturnsSP codEnum : EPrinterReturnsSP.values()) {
      if (codEnum.getCod() == pCod) {
        return codEnum;
      }
    }

    // Any unknown code, e.g. 7, maps to GENERIC_ERROR and cannot be told apart from a real -99.
    return GENERIC_ERROR;
  }
}
