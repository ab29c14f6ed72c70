package app.callback;

/**
 * What receives a terminal's SPI DAL once the vendor layer has it (see callback.CallbackHolder).
 */
public interface CallbackHolder {
}
