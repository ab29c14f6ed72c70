/*
 * Keeps the suspended state of TransactionSyncer.syncToCloud. The callback, context, index and
 * store fields hold its values across a suspension. Each resume saves the result, sets the sign
 * bit of flags and calls that method again with this object and null arguments.
 */
package app.transaction;

import android.content.Context;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

public final class StoreContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int flags;
    public ConnectorCallback callback;
    public Context context;
    public int index;
    public PayOsSdkTransactionStore store;
    public Object result;
    public final TransactionSyncer owner;

    public StoreContinuation(TransactionSyncer transactionSyncer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = transactionSyncer;
    }

    @Override
    public final Object invokeSuspend(Object output) {
        this.result = output;
        this.flags |= Integer.MIN_VALUE;
        return owner.syncToCloud(null, null, null, this);
    }
}
