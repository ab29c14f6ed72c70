/*
 * Writes the transaction held in the shared reference back to the database, runs a result step on
 * the main thread with that same reference, and only then calls onComplete, so the three steps
 * always happen in that order.
 */
package app.transaction

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Transaction completion handler
internal class CompleteTransactionJob(
    val session: TransactionSession,
    val transactionRef: Ref.ObjectRef<PayOsSdkTransactionStore>,
    val onComplete: () -> Unit,
    val callback: ConnectorCallback
) {
    suspend fun run() {
        // Reads transactionRef.element when run starts, so whatever the reference holds at that
        // moment is what gets saved.
        session.appDatabase.transactionStoreDao().updateStore(transactionRef.element)
        withContext(Dispatchers.Main) {
            (SyncResultHandler(callback, transactionRef, null, 0) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this)
        }
        onComplete()
    }
}
