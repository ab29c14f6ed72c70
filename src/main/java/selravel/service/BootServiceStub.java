package selravel.service;

import android.os.Binder;

/**
 * The boot service's local side.
 */
public abstract class BootServiceStub extends Binder implements IBootService {
    public static final int code = 0;
}
