/*
 * Grants the running app dynamic permissions through the system options service as soon as an
 * instance is built. The constructor stores the service in a holder, then passes its own package
 * name to grantPermission.
 */
package app.dal;

import android.content.Context;
import android.os.RemoteException;
import com.sunmi.pay.hardware.aidlv2.system.BasicOptV2;
import sys.Sys;
import sys.SysException;

public final class DynamicPermissionGrant implements Sys {

    public final BasicOptHolder optHolder;

    public DynamicPermissionGrant(Context context, BasicOptV2 sunmiSys) {
        optHolder = new BasicOptHolder(0, sunmiSys);

        try {
            grantPermission(context.getPackageName());
        } catch (SysException e) {
            // A failed grant turns into an unchecked exception, so the object is never constructed
            // without it.
            throw new RuntimeException(e);
        }
    }

    public final void grantPermission(String packageName) throws SysException {
        try {
            ((BasicOptV2) optHolder.instance).allowDynamicPermission(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
            // Remote failures are reported as SysException code -99, after the stack trace is
            // printed.
            throw new SysException(-99, "Somethings is wrong with the module");
        }
    }
}
