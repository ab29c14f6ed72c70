/*
 * Holds an IBinder in a public field and hands that same object back from asBinder.
 */
package app.ipc;

import android.os.IBinder;

final public class BinderProxy implements ServiceInterface {
    public IBinder binder;

    @Override
    final public IBinder asBinder() {
        return this.binder;
    }
}
