package deviceinfo;

/**
 * SPI handle of a terminal's device information, handed out by com.dorvafen.spiralis.dal.SPIDal.
 */
public interface SpiDeviceInfo {
}
