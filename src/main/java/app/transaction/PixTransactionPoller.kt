/*
 * Polls the gateway for the final status of a PIX transaction and records the outcome in the local
 * transaction store. After a fixed 15-second wait, each loop pass checks the elapsed time against
 * timeoutMs, sends a progress notice on the main thread, and fetches the transaction through
 * PaymentService. It then either saves a final status and notifies the callback, or waits 10
 * seconds and tries again. On cancellation it runs CancelPendingTransactionCoroutine under
 * NonCancellable, and on every exit it clears transactionFlow and calls resumeOnce on the shared
 * flag and continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.transaction

import com.dormenix.payossdk.external.model.pix.PayOsSdkPixTransaction
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionType
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import app.flow.PaymentService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import app.payment.flow.ActivationCoroutine

/**
 * Because the class is a suspend function of CoroutineScope, an instance can be passed straight to
 * a coroutine builder; invoke just forwards to run.
 */
class PixTransactionPoller(
    private val startTime: Long,
    private val timeoutMs: Long,
    private val session: PixTransactionManager,
    private val transactionId: String,
    private val amount: Long,
    private val callback: ConnectorCallback,
    private val busyFlag: AtomicBoolean,
    private val lock: CancellableContinuation<Unit>,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)
    suspend fun run(coroutineScope: CoroutineScope) {
        try {

            // If startTime is no later than the start of this run, a timeoutMs under 15 000 lands
            // in the timeout branch on the first pass, before any query is made.
            delay(15_000L)
            coroutineScope.ensureActive()

            // Query the PIX status until it settles or the timeout passes
            while (true) {
                // Example: with startTime 1 000 and timeoutMs 60 000, at currentTimeMillis 61 000
                // the difference is exactly 60 000, so the >= check ends polling at that point.
                if (System.currentTimeMillis() - this.startTime >= this.timeoutMs) {
                    coroutineScope.ensureActive()
                    val expiredStore = this@PixTransactionPoller.session.appDatabase.transactionStoreDao()
                        .findStoreByGatewayKey(this@PixTransactionPoller.transactionId)
                    if (expiredStore != null) {
                        expiredStore.transactionStatus = PayOsSdkTransactionStatus.CANCELLED
                        this@PixTransactionPoller.session.appDatabase.transactionStoreDao()
                            .updateStore(expiredStore)
                        withContext(Dispatchers.Main, PixResultHandler(callback, expiredStore, null, 4) as suspend CoroutineScope.() -> Any?)
                    } else {
                        // No local record matches the gateway key, so nothing is marked CANCELLED
                        // and the callback gets a different notice.
                        withContext(Dispatchers.Main, ActivationCoroutine(callback, null, 12) as suspend CoroutineScope.() -> Any?)
                    }
                    break
                }
                coroutineScope.ensureActive()
                withContext(Dispatchers.Main, ActivationCoroutine(callback, null, 10) as suspend CoroutineScope.() -> Any?)
                // Bridges the callback-style getTransaction into a suspending call: the
                // continuation is handed to ResultForwarder, and the ApiResult comes back through
                // it.
                val transactionResp: ApiResult = suspendCancellableCoroutine { continuation ->
                    PaymentService.getTransaction(this@PixTransactionPoller.session.transactionRepository, this@PixTransactionPoller.transactionId,
                        app.payment.flow.ResultForwarder(continuation as CancellableContinuationImpl<Any?>, 1), 2)
                }
                when (transactionResp) {
                    is ApiSuccess -> {
                        val transaction = transactionResp.data as PayOsSdkPixTransaction
                        val status = transaction.status
                        when (status) {
                            // Only these three statuses end polling. The record is written before
                            // the callback is notified, so the store already holds what it
                            // receives.
                            PayOsSdkTransactionStatus.CONFIRMED, PayOsSdkTransactionStatus.CANCELLED, PayOsSdkTransactionStatus.FAILED -> {
                                var transactionInfo =
                                    this@PixTransactionPoller.session.appDatabase.transactionStoreDao()
                                        .findStoreByGatewayKey(this@PixTransactionPoller.transactionId)
                                // A record found by gateway key is updated in place. Otherwise a
                                // new PIX record is built with this poller's amount and the
                                // gateway-returned id as its gatewayKey.
                                if (transactionInfo != null) {
                                    transactionInfo.transactionStatus = status
                                    transactionInfo.emvDataFirst = transaction.emv
                                    transactionInfo.nsuResponse = transaction.endToEnd
                                    transactionInfo.expiration = transaction.expirationMs
                                    this@PixTransactionPoller.session.appDatabase.transactionStoreDao()
                                        .updateStore(transactionInfo)
                                } else {
                                    val store = PayOsSdkTransactionStore(
                                        transaction.id,
                                        this@PixTransactionPoller.amount,
                                        PayOsSdkTransactionType.PIX,
                                        1,
                                        transaction.status,
                                        System.currentTimeMillis()
                                    ).apply {
                                        emvDataFirst = transaction.emv
                                        nsuResponse = transaction.endToEnd
                                        expiration = transaction.expirationMs
                                        gatewayKey = transaction.id
                                    }
                                    transactionInfo = store
                                    this@PixTransactionPoller.session.appDatabase.transactionStoreDao()
                                        .insertStore(store)
                                }
                                withContext(Dispatchers.Main, NotifyPixApprovedAction(callback, status, transactionInfo, null) as suspend CoroutineScope.() -> Any?)
                                break
                            }

                            else -> {
                                // Any other status waits 10 s, and the timeout check at the top of
                                // the loop decides whether another query follows.
                                delay(10_000L)
                            }
                        }
                    }

                    is ApiFailure -> {
                        // A failed query is reported and ends polling without changing the local
                        // store.
                        withContext(Dispatchers.Main, ErrorNotifier(callback, transactionResp, null, 3) as suspend CoroutineScope.() -> Any?)
                        break
                    }
                }
            }
            // After a normal break, finally calls resumeOnce again with the same flag and
            // continuation.
            PixTransactionManager.resumeOnce(this.busyFlag, this.lock)
        } catch (e: CancellationException) {
            // NonCancellable lets the cleanup suspend even though this coroutine is already
            // cancelled, and rethrowing afterwards keeps the cancellation propagating.
            withContext(
                NonCancellable,
                block = { CancelPendingTransactionCoroutine(this@PixTransactionPoller.session, this@PixTransactionPoller.transactionId, this@PixTransactionPoller.callback).run() }
            )
            throw e
        } finally {
            // Runs whether the loop broke, an exception escaped or cancellation was rethrown, so
            // transactionFlow is always cleared when this run ends.
            this.session.transactionFlow = null
            PixTransactionManager.resumeOnce(this.busyFlag, this.lock)
        }
    }
}
