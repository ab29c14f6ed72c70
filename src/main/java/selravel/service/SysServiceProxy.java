/*
 * Holds the remote binder that ServiceBinder sets after construction, and returns it from
 * asBinder.
 */
package selravel.service;

import android.os.IBinder;

public final class SysServiceProxy implements ISysService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
