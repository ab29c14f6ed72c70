// Stand-in for the Sunmi TMS SDK (com.sunmi.tmsmaster.aidl.devicemanager.IDeviceManager): the app only holds it.
package com.sunmi.tmsmaster.aidl.devicemanager;

public interface IDeviceManager {
}
