package app.transaction

import com.calmeza.dm_sdk.external.model.ConnectorCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the held store in the local DB, notifies the listener on the main thread,
 * and signals completion.
 */
internal class SyncTransactionLambda(
    private val service: TransactionSession,
            private val holder: ProductBundle,
            private val onComplete: () -> Unit,
            private val callback: ConnectorCallback
) { suspend fun invokeSuspend() { service.appDatabase.transactionDao().updateStore(holder.store!!); withContext(Dispatchers.Main) { notifySyncResult(callback, holder) }; onComplete() }
}
