package sys;

/**
 * SPI handle of a terminal's system functions, handed out by the SPIDal interfaces.
 */
public interface Sys {
}
