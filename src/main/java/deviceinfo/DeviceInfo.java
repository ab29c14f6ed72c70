package deviceinfo;

/**
 * SPI handle of a terminal's device information, handed out by br.com.calmeza.dal.SPIDal.
 */
public interface DeviceInfo {
}
