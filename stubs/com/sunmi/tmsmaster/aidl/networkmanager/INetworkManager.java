// Stand-in for the Sunmi TMS SDK (com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager): the app only holds it.
package com.sunmi.tmsmaster.aidl.networkmanager;

public interface INetworkManager {
}
