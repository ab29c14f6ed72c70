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
            private val holder: kotlin.jvm.internal.Ref.ObjectRef<com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore>,
            private val onComplete: () -> Unit,
            private val callback: ConnectorCallback
) { suspend fun invokeSuspend() { service.appDatabase.transactionStoreDao().updateStore(holder.element!!); withContext(Dispatchers.Main) { (SyncResultHandler(callback, holder, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this) }; onComplete() }
}
