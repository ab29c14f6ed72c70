package ipc;

import android.os.IInterface;

/** The binder interface that ServiceStub serves. */
public interface ServiceApi extends IInterface {
}
