package picc;

/**
 * SPI handle of a terminal's contactless card reader, handed out by the SPIDal interfaces.
 */
public interface Picc {
}
