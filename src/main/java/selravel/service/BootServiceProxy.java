package selravel.service;

import android.os.IBinder;

/**
 * The boot service of another process, reached through its binder (set by ServiceBinder).
 */
public final class BootServiceProxy implements IBootService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
