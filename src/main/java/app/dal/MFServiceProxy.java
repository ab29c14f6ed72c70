/*
 * Client-side proxy that turns two service calls into synchronous binder transactions. Each call
 * writes the interface token and sends a fixed transaction code. It then rethrows any exception
 * the remote side reported, reads the result, and recycles both parcels in finally.
 */
package app.dal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** @noinspection unused*/
public final class MFServiceProxy implements MFService {

    public final IBinder binder;

    public MFServiceProxy(IBinder remote) {
        binder = remote;
    }

    public final String getVersion() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;

        try {
            _data.writeInterfaceToken("dorvafen.hardware.IMFService");
            // Code 2 picks the method on the remote side. Flags 0 makes the call two-way, so it
            // waits for the reply.
            boolean _status = this.binder.transact(2, _data, _reply, 0);
            if (!_status) {
                int defaultCode = MFServiceStub.DEFAULT_CODE;
            }

            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();

        }

        return _result;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final boolean isAvailable() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;

        try {
            _data.writeInterfaceToken("dorvafen.hardware.IMFService");
            _data.writeInt(1);
            boolean _status = this.binder.transact(1, _data, _reply, 0);
            if (!_status) {
                int defaultCode = MFServiceStub.DEFAULT_CODE;
            }

            _reply.readException();
            // Any nonzero reply int counts as true: 0 gives false, and 1 or 7 give true.
            _result = 0 != _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();

        }

        return _result;
    }
}
