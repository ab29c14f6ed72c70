// Stand-in for the Sunmi TMS SDK (com.sunmi.tmsmaster.aidl.deviceinfo.IDeviceInfo): the app only holds it.
package com.sunmi.tmsmaster.aidl.deviceinfo;

public interface IDeviceInfo {
}
