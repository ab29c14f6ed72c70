// Stand-in for the Sunmi TMS SDK (com.sunmi.tmsmaster.aidl.systemmanager.ISystemManager): the app only holds it.
package com.sunmi.tmsmaster.aidl.systemmanager;

public interface ISystemManager {
}
