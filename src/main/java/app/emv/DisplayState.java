/*
 * Names each screen the terminal may show, from idle and card prompts through PIN and password
 * states to error, success and PIX QR code messages.
 */
package app.emv;

public enum DisplayState {
    FREE_DSP,
    DSP_2X16,
    PROCESSING_DSP,
    INSERT_PASS_CARD,
    APPROACH_INSERT_PASS_CARD,
    PASS_CARD,
    SELECT,
    SELECTED,
    INVALID_APP,
    INVALID_PASSWORD,
    LAST_PASSWORD_ATTEMPT,
    BLOCKED_PASSWORD,
    PASSWORD_VERIFIED,
    BLOCKED_CARD,
    REMOVE_CARD,
    UPDATING_TABLES,
    REPRESENT_CARD,
    START_PIN,
    END_PIN,
    ERROR_MESSAGE,
    PIN_INSERT,
    SUCCESS_MESSAGE,
    QRCODE_PIX
}
