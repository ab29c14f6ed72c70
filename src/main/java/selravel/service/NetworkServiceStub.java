/*
 * Binder base whose constant code, 0, ServiceBinder reads before wrapping a connection.
 */
package selravel.service;

import android.os.Binder;

public abstract class NetworkServiceStub extends Binder implements INetworkService {
    public static final int code;

    static {
        code = 0;
    }
}
