package network;

/**
 * SPI handle of a terminal's network module, handed out by the SPIDal interfaces.
 */
public interface Network {
}
