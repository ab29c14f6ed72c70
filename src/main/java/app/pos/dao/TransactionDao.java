/*
 * Declares operations on stored TransactionStore records: varargs insert and update, delete all,
 * list all, lookups by three nsu strings or a long date range, and the last, pending or unsent
 * records.
 */
package app.pos.dao;

import com.calmeza.dm_sdk.external.model.TransactionStore;

import java.util.ArrayList;

public interface TransactionDao {
    void insertTransactions(TransactionStore... transactionStores);

    void updateTransactions(TransactionStore... transactionStores);

    void deleteAllTransactions();

    ArrayList getAllTransactions();

    TransactionStore findByNsuResponse(String nsuResponse);

    TransactionStore findByNsuRequest(String nsuRequest);

    ArrayList findByDateRange(long dateStart, long dateEnd);

    TransactionStore findByNsuAcquirer(String nsuAcquirer);

    TransactionStore getLastTransaction();

    TransactionStore getPendingTransaction();

    ArrayList getUnsentTransactions();
}
