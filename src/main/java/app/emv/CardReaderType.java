/*
 * Names how card data reached the terminal: stripe, chip, contactless, typed or none.
 */
package app.emv;

public enum CardReaderType {
    MAGNETIC,
    EMV_CONTACT,
    CONTACTLESS_STRIPE,
    CONTACTLESS_EMV,
    TYPED,
    NONE
}
