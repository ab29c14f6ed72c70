@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.transaction

import android.content.Context
import androidx.room.O_2
import app.flow.PaymentService
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import app.payment.flow.ResultForwarder
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore
import com.dormenix.payossdk.internal.data.datasource.local.database.PayOsSdkAppDatabase
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Handles syncing a local transaction to the PayOS cloud backend.
 */
internal class TransactionSyncer(
    val appDatabase: PayOsSdkAppDatabase,
    private val transactionRepository: PaymentService
) {

    /**
     * Syncs a local transaction to the PayOS cloud backend.
     *
     * If [PayOsSdkTransactionStore.syncedToCloudAt] is already set the transaction is considered
     * synced and [callback] is told so without contacting the backend. This guard is bypassed for
     * [PayOsSdkTransactionStatus.CANCELLED] stores unless [PayOsSdkTransactionStore.cancelledAt] is set
     * and [PayOsSdkTransactionStore.syncedToCloudAt] is later than it.
     *
     * @param context  Context used to build the notify request.
     * @param txKey    Gateway key of the transaction to sync.
     * @param callback Callback notified of the outcome.
     */
    suspend fun syncToCloud(
        context: Context,
        txKey: String,
        callback: ConnectorCallback
    ) {
        val store = withContext(Dispatchers.IO) {
            appDatabase.transactionStoreDao().findStoreByGatewayKey(txKey)
        }

        if (store == null) {
            withContext(Dispatchers.Main) { (app.payment.flow.ActivationCoroutine(callback, null, 8) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this) }
            return
        }

        if (isAlreadySynced(store)) {
            withContext(Dispatchers.Main) { (PixResultHandler(callback, store, null, 2) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this) }
            return
        }

        val request = O_2.notifyRequestOf(context, store)
        // Suspends until the callback handed to notifyTransaction resumes cont.
        val response = suspendCancellableCoroutine<ApiResult> { cont ->
            PaymentService.notifyTransaction(transactionRepository, request, ResultForwarder(cont as CancellableContinuationImpl<Any?>, 6), 2)
        }
        when (response) {
            is ApiSuccess -> {
                // The timestamp is set only on success, so after a failure the store stays
                // unsynced and a later call sends it again.
                store.syncedToCloudAt = System.currentTimeMillis()
                // The store is written before success is reported, so the callback never hears of
                // a sync the DB lacks.
                withContext(Dispatchers.IO) { appDatabase.transactionStoreDao().updateStore(store) }
            }
            is ApiFailure -> {
                // Returns without touching the DB, which leaves syncedToCloudAt as it was.
                withContext(Dispatchers.Main) { (ErrorNotifier(callback, response, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this) }
                return
            }
        }

        withContext(Dispatchers.Main) { (PixResultHandler(callback, store, null, 3) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this) }
    }

    /**
     * Returns true when the transaction has been synced to cloud and, if it is cancelled,
     * its cancellation time is known and the last sync happened after it.
     */
    private fun isAlreadySynced(store: PayOsSdkTransactionStore): Boolean = when {
        store.syncedToCloudAt == null -> false
        // A cancelled store counts as synced only if its last sync came after the cancellation, so
        // the backend still learns of a cancel that happened after an earlier sync.
        store.transactionStatus == PayOsSdkTransactionStatus.CANCELLED -> {
            val cancelled = store.cancelledAt
            // The comparison is strict. Synced at 1000 and cancelled at 2000 means resend, synced
            // at 3000 means skip, and equal times also resend.
            cancelled != null && store.syncedToCloudAt!! > cancelled
        }
        else -> true
    }
}
