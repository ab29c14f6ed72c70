/*
 * Holds the scope, database and repositories that the activation steps share, plus maintenance
 * helpers. One helper clears old rows from the transaction store, and two refresh remote checks at
 * most once per interval. The refresh methods read their timestamps from the status DataStore and
 * call the repository through a suspended callback. They write a new timestamp only after a
 * successful answer, so a failed check is retried on the next call.
 */
package app.activation

import app.datastore.statusDataStore
import app.flow.LayoutChecker
import app.flow.PayOsActivator
import app.flow.TerminalManager
import app.flow.VersionChecker
import app.flow.TransactionStoreQuery
import app.io.MaintenanceMetaSerializer
import androidx.room.util.performSuspending
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import app.result.ApiResult
import app.result.ApiSuccess
import android.content.Context
import com.dormenix.payossdk.internal.data.datasource.local.database.PayOsSdkAppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

internal class Dependencies(
    @JvmField val ioScope: CoroutineScope,
    val appDatabase: PayOsSdkAppDatabase,
    val authRepository: PayOsActivator,
    val terminalRepository: TerminalManager,
    @JvmField val checkLayoutRepository: LayoutChecker,
    @JvmField val versionRepository: VersionChecker,
    @JvmField val analytics: (() -> Unit)?,
    val sessionStore: ((ConnectorCallback) -> Unit)?
) {
    /**
     * Any Exception from the database work is caught and dropped, so callers continue whether or
     * not rows were removed.
     */
    suspend fun clearDatabase() {
        try {
            // Drops the transactions older than three days; database work runs on the IO dispatcher.
            withContext(Dispatchers.IO) { performSuspending(appDatabase, false, true, TransactionStoreQuery(2)) }
        } catch (e: Exception) {
            // Failures while clearing are ignored
        }
    }

    suspend fun refreshCheckLayout(context: Context) {
        val status = context.statusDataStore.data.firstOrNull() ?: MaintenanceMetaSerializer.defaultValue
        val now = System.currentTimeMillis()
        val lastCheck = status.lastLayoutCheck
        // The layout is checked again at most every four hours
        if (lastCheck != 0L && now - lastCheck <= 14400000L) return
        // A zero timestamp means never checked and always reaches this call; for example, a check
        // 3 hours ago returns early, and one 5 hours ago is repeated.
        val result = suspendCancellableCoroutine<ApiResult> { cont ->
            LayoutChecker.checkLayout(checkLayoutRepository, { cont.resume(it as ApiResult) }, 2)
        }
        if (result !is ApiSuccess) return
        // The timestamp is taken after the call returns, not from the earlier now.
        context.statusDataStore.updateData { it.copy(lastLayoutCheck = System.currentTimeMillis()) }
    }

    suspend fun refreshTerminal(context: Context) {
        val status = context.statusDataStore.data.firstOrNull() ?: MaintenanceMetaSerializer.defaultValue
        val now = System.currentTimeMillis()
        val lastCheck = status.lastTerminalCheck
        // The terminal is checked again at most every twenty minutes
        if (lastCheck != 0L && now - lastCheck <= 1200000L) return
        val result = suspendCancellableCoroutine<ApiResult> { cont ->
            TerminalManager.requestVoid(terminalRepository, { cont.resume(it as ApiResult) }, 2)
        }
        if (result !is ApiSuccess) return
        // result.value must be a Boolean; it becomes the active flag that TerminalActiveCheck
        // reads from the same store.
        context.statusDataStore.updateData {
            it.copy(
                lastTerminalCheck = System.currentTimeMillis(),
                active = result.value as Boolean
            )
        }
    }
}
