/*
 * Wraps the transaction store table behind suspending insert, update and lookup calls plus an
 * observable flow, each handing its SQL to a task object run through Room's DBUtil. Writes go
 * through StoreWriteTask as write transactions, and the lookup goes through StoreReadTask as a
 * read-only call without a transaction. The insert and update adapters are created once here and
 * shared by every write task.
 */
package app.transactions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import androidx.room.coroutines.FlowUtil;
import app.flow.TransactionStoreQuery;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionType;
import com.dormenix.payossdk.internal.data.datasource.local.database.PayOsSdkAppDatabase_Impl;

import androidx.room.util.DBUtil;

import app.sdk.SignatureVerifier;

import app.dispatch.UpdateAdapter;

/** Data access for the payOsSdkTransactionStore table. */
public final class TransactionStoreDao {
    public final PayOsSdkAppDatabase_Impl database;

    public final SignatureVerifier insertAdapter;

    public final UpdateAdapter updateAdapter;

    public TransactionStoreDao(PayOsSdkAppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new SignatureVerifier();
        this.updateAdapter = new UpdateAdapter();
    }

    public final Object insertStore(final PayOsSdkTransactionStore store, final Continuation<? super Long> $completion) {
        // Mode 1 selects the insert. The Long result is the new row id, or -1 when nothing was
        // written.
        return DBUtil.performSuspending(database, false, true, new StoreWriteTask(this, store, 1), $completion);
    }

    public final Object findStoreByGatewayKey(final String gatewayKey, final Continuation<? super PayOsSdkTransactionStore> $completion) {
        // Read-only and outside a transaction. Completes with null when no row has that gateway
        // key.
        return DBUtil.performSuspending(database, true, false, new StoreReadTask(0, gatewayKey, this), $completion);
    }

    public final Object updateStore(final PayOsSdkTransactionStore store, final Continuation<? super Unit> $completion) {
        // Mode 0 selects the update. If the call suspends, the suspension marker is passed up so
        // the caller resumes later, and otherwise Unit is returned.
        Object _result = DBUtil.performSuspending(database, false, true, new StoreWriteTask(this, store, 0), $completion);
        if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return _result;
        return Unit.INSTANCE;
    }

    /** Every stored transaction, emitted again whenever the table changes. */
    public final Flow observeAll() {
        return FlowUtil.createFlow(database, false, new String[]{"payOsSdkTransactionStore"}, new TransactionStoreQuery(1));
    }

    /**
     * Matches exact upper-case names only, so "debit" throws. A null value throws
     * NullPointerException from the switch on String.
     */
    public static PayOsSdkTransactionType parseTransactionType(String value) {
        switch (value) {
            case "DEBIT": return PayOsSdkTransactionType.DEBIT;
            case "CREDIT": return PayOsSdkTransactionType.CREDIT;
            case "PIX": return PayOsSdkTransactionType.PIX;
            case "NONE": return PayOsSdkTransactionType.NONE;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }
}
