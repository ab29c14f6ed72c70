/*
 * Abstract Binder subclass implementing ServiceInterface, with one constant, DEFAULT_CODE, set to
 * zero.
 */
package app.ipc;

import android.os.Binder;

abstract public class BinderStub extends Binder implements ServiceInterface {

    public static final int DEFAULT_CODE = 0;

}
