/*
 * Client proxy for the network service that fetches its network list over binder transaction 2.
 */
package selravel.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

import selravel.data.NetworkInfo;

public final class NetworkServiceProxy implements INetworkService {
    public IBinder remote;

    /**
     * Writes the interface token, makes a blocking call with code 2, and lets readException
     * rethrow any remote failure before building the list with NetworkInfo.CREATOR. Both parcels
     * are recycled even on failure, and the result is null if the service wrote a null list.
     */
    public final ArrayList getNetworkList() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        ArrayList result;
        try {
            data.writeInterfaceToken("com.selravel.transireservice.INetworkService");
            if (!this.remote.transact(2, data, reply, 0)) {
                int stubCode = NetworkServiceStub.code;
            }

            reply.readException();
            result = reply.createTypedArrayList(NetworkInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
