package core;

/**
 * The SPI base handle under the name some classes use.
 */
public interface Base extends base.Base {
}
