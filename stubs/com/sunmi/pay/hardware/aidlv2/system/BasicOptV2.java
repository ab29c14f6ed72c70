// Stand-in for the Sunmi PayLib SDK (com.sunmi.pay.hardware.aidlv2.system.BasicOptV2): only the members the app calls.
package com.sunmi.pay.hardware.aidlv2.system;

import android.os.RemoteException;

public interface BasicOptV2 {
    void allowDynamicPermission(String packageName) throws RemoteException;
}
