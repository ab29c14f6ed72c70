/*
 * Keeps the suspended state of PixTransactionManager.refreshTransactionStatus. The account id,
 * callback and store fields hold its values across a suspension. Each resume saves the result,
 * sets the sign bit of flags and calls that method again with this object and null arguments.
 */
package app.transaction;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

public final class AccountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int flags;
    public String accountId;
    public ConnectorCallback callback;
    public PayOsSdkTransactionStore store;
    public Object result;
    public final PixTransactionManager owner;

    public AccountContinuation(PixTransactionManager pixTransactionManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = pixTransactionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.refreshTransactionStatus(null, null, this);
    }
}
