/*
 * Binder base implementing PrintRequest, with a constant transaction code of zero.
 */
package ipc.binder;

import android.os.Binder;

public abstract class BinderStub extends Binder implements PrintRequest {
    public static final int transactionCode = 0;
}
