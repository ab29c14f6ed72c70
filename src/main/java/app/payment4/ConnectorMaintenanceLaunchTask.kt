/*
 * Runs one guarded activation pass. It gets a token from the payment's connector operation guard,
 * launches ActivateSdk on the maintenance service's IO scope, and suspends until that work resumes
 * the continuation it was handed. The guard token is released in a finally block, so a failure or
 * a cancellation still frees the slot.
 */
package app.payment4

import app.activation.ActivateSdk
import android.content.Context
import com.dormenix.payossdk.PayOsSdkPayment
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/** Runs the maintenance flow on the service scope and waits until it resumes the continuation. */
internal class ConnectorMaintenanceLaunchTask(
    private val payment: PayOsSdkPayment,
    private val context: Context,
    private val callback: ConnectorCallback,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()
    suspend fun run() {
        val guard = payment.connectorOperationGuard
        // A null token means the guard refused to schedule this job, so the task returns without
        // starting activation or touching the callback.
        val token = guard.scheduleJob(90_000L) ?: return
        try {
            val dependencies = payment.sdkMaintenanceService
            suspendCancellableCoroutine<Unit> { continuation ->
                val settled = AtomicBoolean(false)
                dependencies.ioScope.launch {
                    ActivateSdk(context, dependencies, callback, settled, continuation)()
                }
            }
        } finally {
            guard.cancelIfCurrent(token)
        }
    }
}
