package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The local side of the XCheng terminal service com.xcheng.server.settings.IXCSettingsManager.
 */
public abstract class SettingsManagerStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
