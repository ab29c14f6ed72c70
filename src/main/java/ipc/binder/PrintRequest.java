package ipc.binder;

import android.os.IInterface;

/** The binder interface that BinderStub serves and BinderHolder calls. */
public interface PrintRequest extends IInterface {
}
