// Stand-in for the Sunmi TMS SDK (com.sunmi.tmsmaster.aidl.systemuimanager.ISystemUIManager): the app only holds it.
package com.sunmi.tmsmaster.aidl.systemuimanager;

public interface ISystemUIManager {
}
