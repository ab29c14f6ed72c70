package app.payment4

import android.content.Context
import app.activation.CheckSdkVersion
import app.activation.TerminalActiveCheck
import app.transaction.PixResultHandler
import com.dormenix.payossdk.PayOsSdkPayment
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PayOsSdkPayment.paymentSyncJob(
    context: Context,
    gatewayKey: String,
    callback: ConnectorCallback,
) {
    // A null job ends the sync with no callback; otherwise a 60000 ms (60 s) timeout applies.
    val timeoutJob = connectorOperationGuard.scheduleJob(60000) ?: return
    try {
        // The SDK version is checked before the terminal; any failure reports once and stops.
        val (sdkIsUpdated, sdkErrorList) = withContext(Dispatchers.IO) {
            CheckSdkVersion(context, sdkMaintenanceService)
                .invoke()
        }

        if (!sdkIsUpdated) {
            // Callback responses are sent on the Main dispatcher.
            withContext(Dispatchers.Main) {
                PixResultHandler.createPendingTerminalResponse(
                    callback = callback,
                    errorList = sdkErrorList,
                    errorStatus = ERROR
                ).send()
            }
            return
        }

        val (isTerminalActive, terminalErrorList) = withContext(Dispatchers.IO) {
            TerminalActiveCheck(context, sdkMaintenanceService)
                .invoke()
        }

        if (!isTerminalActive) {
            withContext(Dispatchers.Main) {
                PixResultHandler.createPendingTerminalResponse(
                    callback = callback,
                    errorList = terminalErrorList,
                    errorStatus = TERMINAL_NOT_ACTIVE
                ).send()
            }
            return
        }

        pixTransactionService.refreshTransactionStatus(gatewayKey, callback)
    } finally {
        // Runs on early returns and exceptions too, releasing the timeout job.
        connectorOperationGuard.cancelIfCurrent(timeoutJob)
    }
}
