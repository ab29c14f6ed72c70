/*
 * Refreshes a Pix transaction's status under a timeout guard, after two prechecks. It first runs
 * the SDK version check and then the terminal activation check, both on the IO dispatcher. If a
 * check fails, its error list is sent to the callback on the main thread and the refresh is
 * skipped. PaymentSyncJob wraps the function as a coroutine body.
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

suspend fun PayOsSdkPayment.paymentSyncJob(
    context: Context,
    gatewayKey: String,
    callback: ConnectorCallback,
) {
    // If the guard hands back no job, nothing runs and the callback gets no reply.
    val timeoutJob = connectorOperationGuard.scheduleJob(60000) ?: return
    try {
        val (sdkIsUpdated, sdkErrorList) = withContext(Dispatchers.IO) {
            CheckSdkVersion(context, sdkMaintenanceService)
                .invoke()
        }

        if (!sdkIsUpdated) {
            withContext(Dispatchers.Main) {
                PrintRequest(callback, sdkErrorList)
            }
            return
        }

        // This runs only once the SDK check has passed, so at most one error list reaches the
        // callback.
        val (isTerminalActive, terminalErrorList) = withContext(Dispatchers.IO) {
            TerminalActiveCheck(context, sdkMaintenanceService)
                .invoke()
        }

        if (!isTerminalActive) {
            withContext(Dispatchers.Main) {
                PrintRequest(callback, terminalErrorList)
            }
            return
        }

        // The refresh is reached only when both checks succeed.
        pixTransactionService.refreshTransactionStatus(gatewayKey, callback)
    } finally {
        // The finally releases this job on every exit, including the early returns and any
        // exception.
        connectorOperationGuard.cancelIfCurrent(timeoutJob)
    }
}

/** The coroutine body of PayOsSdkPayment.getPixTransactionFromCloud. */
class PaymentSyncJob(
    private val payment: PayOsSdkPayment,
    private val context: Context,
    private val gatewayKey: String,
    private val callback: ConnectorCallback,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        payment.paymentSyncJob(context, gatewayKey, callback)
}
