/*
 * Runs one suspend action chosen by taskType, casting owner and payload to what that branch needs:
 * 0 saves a store, 1 and 2 look one up by gateway key, 3 waits for a job and clears a launcher's
 * running flag, and any other value passes all stored transactions to onApproved on the main
 * thread.
 */
package app.transaction

import app.payment3.DebounceLauncher
import com.dormenix.payossdk.PayOsSdkPayment
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

// Suspend task wrapper
internal class TransactionSuspendTask(
    val taskType: Int,
    val owner: Any,
    val payload: Any
) {
    suspend fun run(): Any? {
        return when (taskType) {
            // If owner or payload has the wrong type for the chosen branch, its cast throws
            // ClassCastException.
            0 -> {
                (owner as TransactionSyncer).appDatabase.transactionStoreDao().updateStore(payload as PayOsSdkTransactionStore)
                Unit
            }
            1 -> {
                (owner as TransactionSyncer).appDatabase.transactionStoreDao().findStoreByGatewayKey(payload as String)
            }
            2 -> {
                (owner as PixTransactionManager).appDatabase.transactionStoreDao().findStoreByGatewayKey(payload as String)
            }
            3 -> {
                // Failures while waiting are ignored; the running flag is cleared either way
                try { (owner as kotlinx.coroutines.Job).join() } catch (e: Exception) {}
                (payload as DebounceLauncher).running.set(false)
            }
            else -> {
                // first() takes only the current snapshot of the observed list, so onApproved
                // fires once rather than on every later change.
                val transactionUpdates = (owner as PayOsSdkPayment).appDatabase.transactionStoreDao()
                    .observeAll()
                    .first()
                withContext(Dispatchers.Main) {
                    (payload as ConnectorCallback).onApproved(transactionUpdates)
                }
                Unit
            }
        }
    }
}
