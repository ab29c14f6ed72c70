/*
 * Syncs transactions for one reference ID to the cloud after two gates pass: an SDK version check
 * and a terminal active check, each run on the IO dispatcher. Each gate returns a pair whose first
 * value decides whether to continue. On failure, its second value is handed to PrintRequest with
 * the callback on the main dispatcher, and the sync is skipped. The whole sequence runs under a
 * guard token that is released in finally, including on those early returns.
 */
package app.payment4

import android.content.Context
import app.activation.CheckSdkVersion
import app.activation.TerminalActiveCheck
import app.payment.flow.PrintRequest
import com.dormenix.payossdk.PayOsSdkPayment
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncTransactionsTask(
    private val payment: PayOsSdkPayment,
    private val context: Context,
    private val referenceId: String,
    private val callback: ConnectorCallback,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()
    suspend fun run() {
        val guard = payment.connectorOperationGuard
        val token = guard.scheduleJob(60_000L) ?: return
        try {
            val versionService = payment.sdkMaintenanceService
            val gate = withContext(Dispatchers.IO) { CheckSdkVersion(context, versionService)() }
            if (!gate.first) {
                withContext(Dispatchers.Main) { PrintRequest(callback, gate.second) }
                return
            }
            val statusService = payment.sdkMaintenanceService
            val statusGate = withContext(Dispatchers.IO) { TerminalActiveCheck(context, statusService)() }
            if (!statusGate.first) {
                withContext(Dispatchers.Main) { PrintRequest(callback, statusGate.second) }
                return
            }
            payment.transactionSyncService.syncToCloud(context, referenceId, callback)
        } finally {
            guard.cancelIfCurrent(token)
        }
    }
}
