package app.activation

import app.datastore.statusDataStore
import app.flow.CallbackDispatcher
import app.flow.LayoutChecker
import app.flow.PayOsActivator
import app.flow.TerminalManager
import app.flow.VersionChecker
import app.io.VersionSerializer
import app.payment.flow.InfoFetchJob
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

/**
 * Holds the scope and repositories shared by the activation steps. analytics and sessionStore may
 * be null.
 */
internal class Dependencies(
    val ioScope: CoroutineScope,
    val appDatabase: PayOsSdkAppDatabase,
    val authRepository: PayOsActivator,
    val terminalRepository: TerminalManager,
    val checkLayoutRepository: LayoutChecker,
    val versionRepository: VersionChecker,
    val analytics: InfoFetchJob?,
    val sessionStore: CallbackDispatcher?
) {
    suspend fun clearDatabase() {
        try {
            // Room rejects clearAllTables on the main thread, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) { appDatabase.clearAllTables() }
        } catch (e: Exception) {
            // Failures while clearing are ignored
        }
    }

    suspend fun refreshCheckLayout(context: Context) {
        val status = context.statusDataStore.data.firstOrNull() ?: VersionSerializer.defaultValue
        val now = System.currentTimeMillis()
        // 14400000 ms is four hours. A zero timestamp always forces a check.
        val lastCheck = status.lastLayoutCheck
        // The layout is checked again at most every four hours
        if (lastCheck != 0L && now - lastCheck <= 14400000L) return
        val result = suspendCancellableCoroutine<ApiResult> { cont ->
            checkLayoutRepository.checkLayout { cont.resume(it) }
        }
        // Only a successful check moves the timestamp, so a failure is retried on the next call.
        if (result !is ApiSuccess) return
        context.statusDataStore.updateData { it.copy(lastLayoutCheck = System.currentTimeMillis()) }
    }

    /**
     * Follows the same rule as TerminalActiveCheck: twenty minutes, and a zero timestamp forces a
     * request. Only success updates the stored time and active flag.
     */
    suspend fun refreshTerminal(context: Context) {
        val status = context.statusDataStore.data.firstOrNull() ?: VersionSerializer.defaultValue
        val now = System.currentTimeMillis()
        val lastCheck = status.lastTerminalCheck
        // The terminal is checked again at most every twenty minutes
        if (lastCheck != 0L && now - lastCheck <= 1200000L) return
        val result = suspendCancellableCoroutine<ApiResult> { cont ->
            terminalRepository.requestVoid { cont.resume(it) }
        }
        if (result !is ApiSuccess) return
        context.statusDataStore.updateData {
            it.copy(
                lastTerminalCheck = System.currentTimeMillis(),
                active = result.value as Boolean
            )
        }
    }
}
