package app.payment4

import android.content.Context
import com.dormenix.payossdk.PayOsSdkPayment
import com.calmeza.dm_sdk.external.model.ConnectorCallback

suspend fun PayOsSdkPayment.sdkInitJob(
    context: Context,
    terminalSerial: String,
    callback: ConnectorCallback,
) {
    // A null job returns without calling callback; otherwise session start gets 90000 ms (90 s).
    val timeoutJob = connectorOperationGuard.scheduleJob(90000) ?: return
    try {
        initService.startSession(context, terminalSerial, callback)
    } finally {
        connectorOperationGuard.cancelIfCurrent(timeoutJob)
    }
}
