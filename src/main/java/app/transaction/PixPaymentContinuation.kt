/*
 * Finishes one step of a Pix payment for a coroutine suspended elsewhere: the record is inserted
 * before the main-thread step sees it.
 */
package app.transaction

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

// Saves the Pix transaction, runs the callback step on the main thread and resumes the waiting payment once
internal class PixPaymentContinuation(
    val manager: TransactionStarter,
    val transactionStore: PayOsSdkTransactionStore,
    val callback: ConnectorCallback,
    val completed: AtomicBoolean,
    val continuation: CancellableContinuation<Unit>
) {
    suspend fun run() {
        manager.appDatabase.transactionStoreDao().insertStore(transactionStore)
        withContext(Dispatchers.Main) {
            (PixResultHandler(callback, transactionStore, null, 0) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this)
        }
        // Uses the same completed flag as every other resumer of this continuation, so a later or
        // concurrent attempt to resume does nothing.
        TransactionSession.resumeOnce(completed, continuation)
    }
}
