package device;

/**
 * The SPI device information handle under the name some classes use.
 */
public interface DeviceInfo extends deviceinfo.DeviceInfo {
}
