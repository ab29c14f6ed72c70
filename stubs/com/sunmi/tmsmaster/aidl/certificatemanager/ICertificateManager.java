// Stand-in for the Sunmi TMS SDK (com.sunmi.tmsmaster.aidl.certificatemanager.ICertificateManager): the app only holds it.
package com.sunmi.tmsmaster.aidl.certificatemanager;

public interface ICertificateManager {
}
