package system;

/**
 * The SPI system handle under the name some classes use.
 */
public interface Sys extends sys.Sys {
}
