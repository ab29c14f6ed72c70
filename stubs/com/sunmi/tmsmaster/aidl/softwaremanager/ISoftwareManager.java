// Stand-in for the Sunmi TMS SDK (com.sunmi.tmsmaster.aidl.softwaremanager.ISoftwareManager): the app only holds it.
package com.sunmi.tmsmaster.aidl.softwaremanager;

public interface ISoftwareManager {
}
