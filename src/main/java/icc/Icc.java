package icc;

/**
 * SPI handle of a terminal's chip card reader, handed out by the SPIDal interfaces.
 */
public interface Icc {
}
