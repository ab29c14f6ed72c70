/*
 * Bundles the IO scope, database, repository and two client callbacks that transaction jobs share.
 * It reads the cancel-transaction setting from the POS config store, and its resumeOnce lets
 * several completion paths resume a waiting payment only once.
 */
package app.transaction

import android.content.Context
import app.datastore.posConfigStore
import app.flow.PaymentService
import app.io.CheckLayoutSerializer
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import com.calmeza.dm_sdk.external.model.TransactionStore
import com.dormenix.payossdk.internal.data.datasource.local.database.PayOsSdkAppDatabase
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * Shared transaction session wiring and helpers.
 */
class TransactionSession(
    @JvmField val ioScope: CoroutineScope,
    val appDatabase: PayOsSdkAppDatabase,
    val transactionRepository: PaymentService,
    val primaryClient: (String, ConnectorCallback) -> Unit,
    val fallbackClient: (TransactionStore, ConnectorCallback) -> Unit
) {
    // Falls back to the serializer's default when the store has no value yet
    suspend fun readPosConfig(context: Context) =
        (context.posConfigStore.data.firstOrNull() ?: CheckLayoutSerializer.defaultValue).enableCancelTransaction

    companion object {
        @JvmStatic
        fun resumeOnce(
            done: AtomicBoolean,
            continuation: CancellableContinuation<Unit>
        ) {
            // The first caller to flip done from false to true resumes the continuation. Later
            // callers do nothing, and so does any call made after the continuation stopped being
            // active, even if it wins the flag.
            if (done.compareAndSet(false, true) && continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }
}
