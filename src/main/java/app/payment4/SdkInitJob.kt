/*
 * Starts an SDK session under the connector operation guard, passing a larger value to scheduleJob
 * than the sync job. SdkInitJob wraps the function as a coroutine body and forwards its
 * activationCode as the terminalSerial argument.
 */
package app.payment4

import android.content.Context
import com.dormenix.payossdk.PayOsSdkPayment
import com.calmeza.dm_sdk.external.model.ConnectorCallback

suspend fun PayOsSdkPayment.sdkInitJob(
    context: Context,
    terminalSerial: String,
    callback: ConnectorCallback,
) {
    // A null job means the session is never started.
    val timeoutJob = connectorOperationGuard.scheduleJob(90000) ?: return
    try {
        initService.startSession(context, terminalSerial, callback)
    } finally {
        // This always runs once startSession returns or throws.
        connectorOperationGuard.cancelIfCurrent(timeoutJob)
    }
}

/** The coroutine body of PayOsSdkPayment.init. */
class SdkInitJob(
    private val payment: PayOsSdkPayment,
    private val context: Context,
    private val activationCode: String,
    private val callback: ConnectorCallback,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        payment.sdkInitJob(context, activationCode, callback)
}
