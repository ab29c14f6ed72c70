package app.ipc;

import android.os.IInterface;

/** The binder interface that BinderStub serves and BinderProxy calls. */
public interface ServiceInterface extends IInterface {
}
