/*
 * Holds the remote binder that ServiceBinder sets after construction, and hands it back from
 * asBinder.
 */
package selravel.service;

import android.os.IBinder;

public final class CommServiceProxy implements ICommService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
