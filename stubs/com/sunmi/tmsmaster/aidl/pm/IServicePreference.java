// Stand-in for the Sunmi TMS SDK (com.sunmi.tmsmaster.aidl.pm.IServicePreference): the app only holds it.
package com.sunmi.tmsmaster.aidl.pm;

public interface IServicePreference {
}
