/*
 * Abstract Binder base for ServiceApi implementations; PROXY_CODE holds zero.
 */
package ipc;

import android.os.Binder;

public abstract class ServiceStub extends Binder implements ServiceApi {
    public static final int PROXY_CODE = 0;
}
