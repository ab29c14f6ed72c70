package app.transaction

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore

/**
 * Persists the store in the local Room DB: mode 0 updates the existing row,
 * any other mode inserts it.
 */
internal class TransactionStoreLambda(
    private val owner: PixTransactionManager,
            private val transactionStore: PayOsSdkTransactionStore,
            private val mode: Int
) { suspend fun invokeSuspend() { val dao = owner.appDatabase.transactionStoreDao(); if (mode == 0) { dao.updateStore(transactionStore) } else { dao.insertStore(transactionStore) } }
}
