/*
 * Base for client-side binder proxies. newRequestParcel starts a request carrying the interface
 * token, and transactAndCheck sends it, surfaces any exception the remote side wrote into the
 * reply, and recycles both parcels.
 */
package ipc.telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ProxyBase implements IInterface {
    public final int code;
    public final IBinder binder;
    public final String descriptor;

    public ProxyBase(IBinder binder, String descriptor, int code) {
        this.code = code;
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Takes ownership of data: it is recycled here whether the call succeeds or throws, so callers
     * must not touch it afterwards. The code argument, not the field, picks the transaction, and
     * flags 0 makes a blocking call that waits for the reply.
     */
    public void transactAndCheck(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
