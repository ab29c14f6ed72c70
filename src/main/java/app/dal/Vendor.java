/*
 * Five vendor constants; VendorSwitchMap numbers them 1 to 5 by ordinal.
 */
package app.dal;

public enum Vendor {
    SUNMI,
    PAX,
    CALMEZA,
    DORVAFEN,
    TERMINAL_NAO_VINCULADO;
}
