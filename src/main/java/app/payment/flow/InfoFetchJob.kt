package app.payment.flow

import app.activation.Dependencies
import app.emv.TerminalInfo
import app.payment2.GetCardCallback
import app.payment3.DebounceLauncher
import kotlinx.coroutines.suspendCancellableCoroutine

/** Fetches the connected device's info through the BC interface's getInfo. */
internal suspend fun PaymentSession.infoFetchJob() =
    suspendCancellableCoroutine<TerminalInfo?> { continuation ->
        val implementation = paymentImplementation
        // The continuation goes to the listener, so apart from cancellation only the getInfo
        // callback path can end this suspension.
        val listener = InfoResultListener(continuation, 0)
        // This is logged before the call, so the entry appears even when no BC interface is
        // connected.
        implementation.log("PaymentImplementation", "getInfo method called")
        // Without a connected BC interface the continuation stays pending
        implementation.bcInterface?.getInfo(GetCardCallback(implementation, listener))
    }

/** Runs [clearPixTransactionJob] for the handler's payment. */
suspend fun DebounceLauncher.infoFetchJob() = clearPixTransactionJob(handler.payment)

/** Runs the transaction store call inside a database write transaction. */
suspend fun Dependencies.infoFetchJob() =
    with(appDatabase.transactionStoreDao()) { loadQrPaymentById() }

/** Verifies the app is activated via the [activationCheckJob] strategy. */
suspend fun ActionHolder.infoFetchJob() = source.activationCheckJob()
