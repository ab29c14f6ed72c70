/*
 * Cancels a stored transaction found by its gateway key and reports the result to the connector
 * callback on the main thread. A missing record triggers one main-thread notification. A record
 * that is no longer pending returns without any callback.
 */
package app.transaction

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import app.payment.flow.ActivationCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelPendingTransactionCoroutine(
    private val repository: PixTransactionManager,
    private val transactionId: String,
    private val callback: ConnectorCallback
) {
    suspend fun run() {
        val store =
            repository.appDatabase.transactionStoreDao().findStoreByGatewayKey(transactionId)
                ?: run {
                    withContext(
                        Dispatchers.Main,
                        ActivationCoroutine(callback, null, 13) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
                    )
                    return
                }

        // Only PENDING records change, so calling this again after a cancel returns here silently.
        if (store.transactionStatus != PayOsSdkTransactionStatus.PENDING) return

        store.transactionStatus = PayOsSdkTransactionStatus.CANCELLED
        repository.appDatabase.transactionStoreDao().updateStore(store)

        withContext(
            Dispatchers.Main,
            PixResultHandler(callback, store, null, 5) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
        )
    }
}
