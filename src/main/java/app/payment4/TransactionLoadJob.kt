/*
 * Loads the stored transaction for a gateway key and sends a completed-load response built from it
 * to the callback. Unlike the other jobs, it takes no timeout guard.
 */
package app.payment4

import app.transaction.PixResultHandler
import com.dormenix.payossdk.PayOsSdkPayment
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PayOsSdkPayment.transactionLoadJob(
    gatewayKey: String,
    callback: ConnectorCallback,
) {
    // The lookup runs in the caller's context. Only the reply switches dispatcher.
    val storeType = appDatabase
        .transactionStoreDao()
        .findStoreByGatewayKey(gatewayKey)

    // The response is built and sent on the main dispatcher, as callback replies are elsewhere.
    withContext(Dispatchers.Main) {
        PixResultHandler.createCompleteLoadedTransactionResponse(
            callback,
            storeType,
        ).send()
    }
}

/** The coroutine body of PayOsSdkPayment.getTransaction. */
class TransactionLoadJob(
    private val payment: PayOsSdkPayment,
    private val gatewayKey: String,
    private val callback: ConnectorCallback,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        payment.transactionLoadJob(gatewayKey, callback)
}
