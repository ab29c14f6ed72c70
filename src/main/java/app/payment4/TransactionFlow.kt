/*
 * Starts a payment for the given params under the connector operation guard. It first clears the
 * maintenance database and refreshes the layout. Then the SDK version check and the terminal
 * activity check run on the IO dispatcher. A failed check sends its message to PrintRequest on the
 * main dispatcher and ends the flow. When both checks pass, the flow routes by transaction type to
 * the card service, the PIX service or ActivationCoroutine. Once a token is held, cancelIfCurrent
 * receives it in a finally block on every path.
 */
package app.payment4

import android.content.Context
import app.payment.flow.ActivationCoroutine
import com.dormenix.payossdk.PayOsSdkPayment
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionParams
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import com.calmeza.dm_sdk.external.model.TypeTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransactionFlow(
    private val params: PayOsSdkTransactionParams,
    private val payment: PayOsSdkPayment,
    private val context: Context,
    private val callback: ConnectorCallback,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val typeTransaction = params.typeTransaction
        // PIX passes a larger value to scheduleJob, 350000, and every other type passes 180000.
        val op = if (typeTransaction == TypeTransaction.PIX) 350000L else 180000L
        val token = payment.connectorOperationGuard.scheduleJob(op) ?: return

        try {
            payment.sdkMaintenanceService.clearDatabase()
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

            // CREDIT and DEBIT share the card service, which also receives the type. Any other
            // type goes to ActivationCoroutine with the value 14 on the main dispatcher.
            when (typeTransaction) {
                TypeTransaction.CREDIT,
                TypeTransaction.DEBIT ->
                    payment.cardTransactionService.startTransaction(context, params, typeTransaction, callback)

                TypeTransaction.PIX ->
                    payment.pixTransactionService.startPixPayment(context, params, callback)

                else -> withContext(Dispatchers.Main) {
                    (ActivationCoroutine(callback, null, 14) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
                }
            }

        } finally {
            payment.connectorOperationGuard.cancelIfCurrent(token)
        }
    }
}
