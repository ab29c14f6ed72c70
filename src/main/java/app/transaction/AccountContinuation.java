package app.transaction;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

/**
 * Holds the accountId, callback and store for refreshTransactionStatus across suspension points.
 */
public final class AccountContinuation extends Q4.c_2 {
    public int flags;
    public String accountId;
    public ConnectorCallback callback;
    public PayOsSdkTransactionStore store;
    public Object result;
    public final PixTransactionManager owner;

    public AccountContinuation(PixTransactionManager pixTransactionManager, Q4.c_2 continuation) {
        super(continuation);
        this.owner = pixTransactionManager;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        // The sign bit is set and the method is re-entered with nulls, so the values must come
        // from the fields saved here.
        return this.owner.refreshTransactionStatus(null, null, this);
    }
}
