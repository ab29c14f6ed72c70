/*
 * Each public method writes the interface token and its arguments into a fresh parcel; call then
 * sends that parcel to the remote service synchronously and returns the int the service replies
 * with.
 */
package printer;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The K2 external printer service of another process, reached through its binder (remote).
 * Transactions 1 to 5: sendRaw, getStatus, cutPaper, lineWrap, printText.
 */
public class ExtPrinterProxy implements ExtPrinterService {
    private static final String DESCRIPTOR = "com.sunmi.extprinterservice.ExtPrinterService";
    /**
     * Must be set to the service's binder before any method is called.
     */
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private int call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes this a blocking two-way call that waits for the reply.
            remote.transact(code, data, reply, 0);
            // Rethrows any exception the service wrote into the reply before the result is read.
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            // Both parcels are recycled here, so callers must not touch data after passing it in.
            data.recycle();
        }
    }

    private static Parcel request() {
        Parcel data = Parcel.obtain();
        // The service checks this token first, so it must come before the arguments.
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    public int sendRaw(byte[] command) throws RemoteException {
        Parcel data = request();
        data.writeByteArray(command);
        return call(1, data);
    }

    public int getStatus() throws RemoteException {
        return call(2, request());
    }

    public int cutPaper(int mode) throws RemoteException {
        Parcel data = request();
        data.writeInt(mode);
        return call(3, data);
    }

    public int lineWrap(int lines) throws RemoteException {
        Parcel data = request();
        data.writeInt(lines);
        return call(4, data);
    }

    public int printText(String text) throws RemoteException {
        Parcel data = request();
        data.writeString(text);
        return call(5, data);
    }
}
