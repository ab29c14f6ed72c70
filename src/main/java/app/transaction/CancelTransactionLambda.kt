/*
 * Cancels the transaction for a gateway key in the local store table and then reports it to the
 * backend. invokeSuspend either updates the existing row or inserts one converted from the passed
 * transaction, stamping it CANCELLED with the current time. It then passes the store to
 * SyncStepHandler through a shared reference holder, along with a flag for which path ran.
 */
package app.transaction

import android.content.Context
import androidx.room.O_2
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import com.calmeza.dm_sdk.external.model.TransactionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks the transaction cancelled in the local DB (updating an existing record or
 * inserting one built from [transaction]), notifies the cloud backend, and surfaces
 * sync results to [callback] via [SyncStepHandler].
 */
internal class CancelTransactionLambda(
    private val session: TransactionSession, private val gatewayKey: String, private val transaction: Any?,
    private val sessionInfo: RevertTransactionFinisher,
    private val appContext: Context,
    private val callback: ConnectorCallback
) {

    suspend fun invokeSuspend() {
        val repo = session.transactionRepository
        val dao = session.appDatabase.transactionStoreDao()
        // Shared holder, so SyncStepHandler works on the same store object that was written here.
        val holder = kotlin.jvm.internal.Ref.ObjectRef<com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore>()
        val existing = dao.findStoreByGatewayKey(gatewayKey)

        // 1 means an existing row was updated and 0 means a new row was inserted; SyncStepHandler
        // receives this value.
        val isPreExisting: Int = if (existing != null) {
            existing.transactionStatus = PayOsSdkTransactionStatus.CANCELLED
            existing.cancelledAt = System.currentTimeMillis()
            dao.updateStore(existing)
            holder.element = existing
            1
        } else {
            val fromSdk = transaction as? TransactionStore
                ?: run {
                    // With no stored row and no usable transaction, the callback is notified on
                    // the main thread and the session continuation is resumed before returning, so
                    // nothing is written or sent.
                    withContext(Dispatchers.Main) { (app.payment.flow.ActivationCoroutine(callback, null, 6) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this) }
                    TransactionSession.resumeOnce(sessionInfo.finished, sessionInfo.continuation)
                    return
                }
            val store = O_2.payOsSdkStoreOf(fromSdk)
            holder.element = store
            store.transactionStatus = PayOsSdkTransactionStatus.CANCELLED
            store.cancelledAt = System.currentTimeMillis()
            // Setting the key lets later findStoreByGatewayKey lookups find the inserted row.
            store.gatewayKey = gatewayKey
            dao.insertStore(store)
            0
        }
        // Both paths that reach this line have set holder.element, so the non-null assertion
        // holds.
        val request = O_2.notifyRequestOf(appContext, holder.element!!)
        app.flow.PaymentService.notifyTransaction(repo, request, SyncStepHandler(holder, session, sessionInfo, callback, isPreExisting), 2)
    }
}
