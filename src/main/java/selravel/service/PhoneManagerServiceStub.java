/*
 * Binder base whose constant code, 0, ServiceBinder reads before wrapping a connection.
 */
package selravel.service;

import android.os.Binder;

public abstract class PhoneManagerServiceStub extends Binder implements IPhonemanagerService {
    public static final int code;

    static {
        code = 0;
    }
}
