/*
 * Wraps a remote IBinder in a public field that asBinder returns.
 */
package ipc.binder;

import android.os.IBinder;

public final class BinderHolder implements PrintRequest {
    public IBinder remoteBinder;

    @Override
    public final IBinder asBinder() {
        return remoteBinder;
    }
}
