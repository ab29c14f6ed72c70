/*
 * Abstract binder base for the service interface; its static initializer fixes DEFAULT_CODE at 0.
 */
package app.dal;

import android.os.Binder;

/** @noinspection unused*/
public abstract class MFServiceStub extends Binder implements MFService {
    public static final int DEFAULT_CODE;

    static {
        int defaultCode = 0;
        DEFAULT_CODE = defaultCode;
    }
}
