/*
 * Names the events a check can wait for: key press, swipe, chip insert or removal, contactless
 * tap.
 */
package app.emv;

public enum VerificationType {
    VERIFY_KEY_PRESS,
    VERIFY_MAGNETIC_CARD_SWIPE,
    VERIFY_ICC_INSERTION,
    VERIFY_ICC_REMOVAL,
    VERIFY_CTLS_APPROACH
}
