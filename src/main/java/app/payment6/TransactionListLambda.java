/*
 * Loads the transactions between fromDate and toDate from the transaction database and approves
 * the given callback with them. If the context, database or DAO is missing, the result is null,
 * and onApproved is called with null instead of an error.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.Context;

import com.calmeza.dm_sdk.external.dao.Database;
import com.calmeza.dm_sdk.external.dao.DatabaseKt;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import java.util.ArrayList;

import app.pos.dao.TransactionDao;

public final class TransactionListLambda extends Lambda implements Function0 {
    public final PaymentConnectorImpl owner;
    public final long fromDate;
    public final long toDate;
    public final ConnectorCallback callback;

    public TransactionListLambda(PaymentConnectorImpl paymentConnectorImpl, long fromDate, long toDate, ConnectorCallback connectorCallback) {
        super(0);
        this.owner = paymentConnectorImpl;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.callback = connectorCallback;
    }

    @Override
    public final Object invoke() {
        Context appContext = owner.appContext;
        TransactionDao transactionDao = null;
        Database database;
        if (appContext != null) {
            database = DatabaseKt.getTransactionDatabase(appContext);
        } else {
            database = null;
        }

        if (database != null) {
            transactionDao = database.transactionDAO();
        }

        ArrayList transactions;
        if (transactionDao != null) {
            // The two longs go to findByDateRange unchanged, in the order fromDate, toDate.
            transactions = transactionDao.findByDateRange(fromDate, toDate);
        } else {
            transactions = null;
        }

        // callback must be non-null, since onApproved is called on it without a check.
        callback.onApproved(transactions);
        return Unit.INSTANCE;
    }
}
