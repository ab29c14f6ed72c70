package deviceinfo;

/**
 * The spiralis device information handed out by SpiFacade: one shared instance.
 */
public final class SpiDeviceInfoImpl implements SpiDeviceInfo {
    public static SpiDeviceInfoImpl instance;
}
