/*
 * Runs a transaction reversal as a suspendable flow. It takes a token from the connector operation
 * guard and refreshes the layout. It then runs the SDK version check and the terminal activity
 * check on the IO dispatcher. If either check fails, its message goes to PrintRequest on the main
 * dispatcher. If both pass, ConnectorInitializer is launched in the reversal service's IO scope,
 * and the flow suspends until the continuation it receives is finished. The token is passed to
 * cancelIfCurrent on every exit once it is held.
 */
package app.payment4

import android.content.Context
import com.dormenix.payossdk.PayOsSdkPayment
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ReversalFlow(
    private val payment: PayOsSdkPayment,
    private val context: Context,
    private val transactionId: String,
    private val callback: ConnectorCallback,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // A null token ends the flow before any check runs, and the finally block is never
        // entered.
        val token = payment.connectorOperationGuard.scheduleJob(180_000L) ?: return

        try {
            payment.sdkMaintenanceService.refreshCheckLayout(context)

            val (ok1, msg1) = withContext(Dispatchers.IO) {
                app.activation.CheckSdkVersion(context, payment.sdkMaintenanceService)()
            }

            if (!ok1) {
                return withContext(Dispatchers.Main) {
                    app.payment.flow.PrintRequest(callback, msg1)
                }
            }

            val (ok2, msg2) = withContext(Dispatchers.IO) {
                app.activation.TerminalActiveCheck(context, payment.sdkMaintenanceService)()
            }

            if (!ok2) {
                return withContext(Dispatchers.Main) {
                    app.payment.flow.PrintRequest(callback, msg2)
                }
            }

            val service = payment.transactionReversalService
            val connectToExecute = AtomicBoolean(false)

            // run() stays suspended here until ConnectorInitializer resumes the continuation or
            // the coroutine is cancelled. connectToExecute starts as false and is shared with the
            // initializer.
            suspendCancellableCoroutine<Unit> { continuation ->
                service.ioScope.launch {
                    app.transaction.ConnectorInitializer(
                        service,
                        context,
                        transactionId,
                        callback,
                        connectToExecute,
                        continuation
                    ).run()
                }
            }

        } finally {
            payment.connectorOperationGuard.cancelIfCurrent(token)
        }
    }
}
