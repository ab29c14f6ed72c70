package phoneimpl;

import deviceinfo.DeviceInfo;
import network.Network;

/**
 * The network and device information handle of the Sunmi and Dorvafen terminals.
 */
public final class PhoneManagerImpl implements Network, DeviceInfo {
}
