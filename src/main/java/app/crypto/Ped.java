package app.crypto;

/**
 * The SPI PIN entry device handle as the spiralis SPIDal names it.
 */
public interface Ped extends ped.Ped {
}
