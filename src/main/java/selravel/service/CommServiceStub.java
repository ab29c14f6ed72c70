/*
 * Binder base whose constant code, 0, ServiceBinder reads before wrapping a connection.
 */
package selravel.service;

import android.os.Binder;

public abstract class CommServiceStub extends Binder implements ICommService {
    public static final int code;

    static {
        code = 0;
    }
}
