/*
 * Runs the maintenance flow through the session store once the connector operation guard hands out
 * a token. It passes sessionStore a FlowCallback that holds the dependencies, the callback, the
 * context, a fresh settled flag and the suspended continuation. The task then waits until that
 * continuation is resumed or cancelled.
 */
package app.payment4

import app.payment.flow.FlowCallback
import android.content.Context
import com.dormenix.payossdk.PayOsSdkPayment
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

/** Bridges connector control operations to their delegated SDK maintenance callbacks. */
internal class ConnectorMaintenanceTask(
    private val payment: PayOsSdkPayment,
    private val context: Context,
    private val callback: ConnectorCallback,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()
    suspend fun run() {
        val guard = payment.connectorOperationGuard
        // When scheduleJob returns null the task returns at once, before the try block. The
        // finally clause is never entered, so no token is cancelled.
        val token = guard.scheduleJob(120_000L) ?: return
        try {
            val dependencies = payment.sdkMaintenanceService
            suspendCancellableCoroutine<Unit> { continuation ->
                val settled = AtomicBoolean(false)
                dependencies.sessionStore?.invoke(
                    FlowCallback(dependencies, callback, settled, continuation, context, 1),
                )
            }
        } finally {
            guard.cancelIfCurrent(token)
        }
    }
}
