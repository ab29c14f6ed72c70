package phone;

/**
 * SPI handle of a terminal's phone (mobile network) manager, handed out by the SPIDal interfaces.
 */
public interface PhoneManager {
}
