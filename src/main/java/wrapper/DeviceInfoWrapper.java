package wrapper;

import deviceinfo.DeviceInfo;

/**
 * The SPI device information handle of a PAX terminal: its device info, system and PED modules.
 */
public final class DeviceInfoWrapper implements DeviceInfo {
    public final int kind;
    public final Object deviceInfo;
    public final Object sys;
    public final Object ped;

    public DeviceInfoWrapper(Object deviceInfo, Object sys, Object ped, int kind) {
        this.deviceInfo = deviceInfo;
        this.sys = sys;
        this.ped = ped;
        this.kind = kind;
    }
}
