package mag;

/**
 * SPI handle of a terminal's magnetic stripe reader, handed out by the SPIDal interfaces.
 */
public interface Mag {
}
