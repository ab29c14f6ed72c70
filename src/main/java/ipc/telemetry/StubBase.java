/*
 * Server-side binder base that registers itself under a descriptor and routes each incoming
 * transaction to one of three handlers, chosen by the code given at construction: 0 goes to
 * handleTransact, 1 to handleTransactExtra, and any other value to handleRequest.
 */
package ipc.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class StubBase extends Binder implements IInterface {
    public final int code;

    /**
     * Every branch attaches the same way, so queryLocalInterface on this binder returns this
     * object for the given descriptor whatever the code is.
     */
    public StubBase(String descriptor, int code) {
        this.code = code;
        switch (this.code) {
            case 0:
            default:
                this.attachInterface(this, descriptor);
                break;
            case 1:
                this.attachInterface(this, descriptor);
                break;
            case 2:
                this.attachInterface(this, descriptor);
        }

    }

    @Override
    public final IBinder asBinder() {
        switch (this.code) {
            case 0:
            default:
                return this;
            case 1:
                return this;
            case 2:
                return this;
        }
    }

    public abstract boolean handleTransact(int transactionCode, Parcel data, Parcel reply);

    /**
     * Default for code 1 reports every transaction as unhandled by returning false.
     */
    public boolean handleTransactExtra(int transactionCode, Parcel data, Parcel reply) {
        return false;
    }

    /**
     * Receives no reply parcel, so handlers picked by a code other than 0 or 1 can't write a
     * result back.
     */
    public abstract boolean handleRequest(Parcel data, int transactionCode);

    /**
     * Codes above 16777215 (IBinder.LAST_CALL_TRANSACTION) are offered to Binder.onTransact first,
     * which answers system transactions such as the interface query. If it declines, the call
     * still reaches the handler without an interface check. Codes at or below that limit must
     * carry this binder's descriptor as their token, or enforceInterface throws before any handler
     * runs.
     */
    @Override
    public final boolean onTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (this.code) {
            case 0:
                if (transactionCode > 16777215) {
                    if (super.onTransact(transactionCode, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(this.getInterfaceDescriptor());
                }

                return this.handleTransact(transactionCode, data, reply);
            case 1:
                if (transactionCode > 16777215) {
                    if (super.onTransact(transactionCode, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(this.getInterfaceDescriptor());
                }

                return this.handleTransactExtra(transactionCode, data, reply);
            default:
                if (transactionCode > 16777215) {
                    if (super.onTransact(transactionCode, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(this.getInterfaceDescriptor());
                }

                return this.handleRequest(data, transactionCode);
        }
    }
}
