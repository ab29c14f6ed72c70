/*
 * Runs two Pix flows for a ConnectorCallback, with database work on the IO dispatcher and callback
 * steps on Main. startPixPayment runs an activation step, builds a create-Pix request from the
 * amount and device details, and suspends until the PaymentResultHandler passed to PaymentService
 * resumes it through the shared completed flag. refreshTransactionStatus finds the local record by
 * gateway key, fetches the remote transaction, copies its status into the record, saves it and
 * reports the outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.transaction

import android.content.Context
import androidx.room.O_2
import app.payment.flow.PaymentResultHandler
import app.flow.PaymentService
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import com.dormenix.payossdk.external.model.pix.PayOsSdkCreatePixRequest
import com.dormenix.payossdk.external.model.pix.PayOsSdkPixPointOfSale
import com.dormenix.payossdk.external.model.pix.PayOsSdkPixTransaction
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionParams
import com.dormenix.payossdk.internal.data.datasource.local.database.PayOsSdkAppDatabase
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * Manages Pix payment and status refresh flows for the SDK.
 */
class PixTransactionManager(
    @JvmField
    val ioScope: CoroutineScope,
    val appDatabase: PayOsSdkAppDatabase,
    val transactionRepository: PaymentService
) {
    /**
     * Set to null when a pending Pix payment is cancelled; this class assigns it nowhere else.
     */
    @JvmField
    var transactionFlow: kotlinx.coroutines.Job? = null

    suspend fun startPixPayment(
        context: Context,
        params: PayOsSdkTransactionParams,
        callback: ConnectorCallback,
    ) {
        withContext(Dispatchers.Main) {
            (app.payment.flow.ActivationCoroutine(callback, null, 9) as suspend CoroutineScope.() -> Any?)(this)
        }
        // The handler gets both this continuation and the completed flag, so the wait can be ended
        // at most once however many completion paths fire.
        suspendCancellableCoroutine<Unit> { continuation ->
            val completed = AtomicBoolean(false)
            // Clears transactionFlow so no job reference is left behind once the caller stops
            // waiting.
            continuation.invokeOnCancellation {
                transactionFlow = null
            }

            // The device model fills both the request's second field and the point-of-sale object,
            // alongside serial number and formatted SDK version; the last field stays null.
            val request = PayOsSdkCreatePixRequest(
                params.amount,
                O_2.deviceInfoOf(context).model,
                PayOsSdkPixPointOfSale(
                    O_2.deviceInfoOf(context).serialNumber,
                    O_2.deviceInfoOf(context).model,
                    O_2.deviceInfoOf(context).sdkVersionFormatted
                ),
                null
            )
            val result = PaymentResultHandler(
                callback,
                params,
                this@PixTransactionManager,
                completed,
                continuation as CancellableContinuationImpl<Any?>
            )
            PaymentService.createPix(transactionRepository, request, result, 2)
        }
    }

    suspend fun refreshTransactionStatus(
        id: String,
        callback: ConnectorCallback
    ) {
        withContext(Dispatchers.Main) {
            (app.payment.flow.ActivationCoroutine(callback, null, 10) as suspend CoroutineScope.() -> Any?)(this)
        }
        // A missing record ends the flow after one main-thread step, before any network call is
        // made.
        val transactionStore = withContext(Dispatchers.IO) {
            appDatabase.transactionStoreDao().findStoreByGatewayKey(id)
        }

        if (transactionStore == null) {
            withContext(Dispatchers.Main) {
                (app.payment.flow.ActivationCoroutine(callback, null, 8) as suspend CoroutineScope.() -> Any?)(this)
            }
            return
        }

        // Suspends until the forwarder resumes with an ApiResult; the when below handles the
        // ApiSuccess and ApiFailure cases.
        val result = suspendCancellableCoroutine<ApiResult> { continuation ->
            PaymentService.getTransaction(transactionRepository, id, app.payment.flow.ResultForwarder(continuation as CancellableContinuationImpl<Any?>, 1), 2)
        }
        when (result) {
            is ApiSuccess -> {
                // The success payload must be a PayOsSdkPixTransaction, otherwise this cast throws
                // ClassCastException.
                val transaction = (result.data as PayOsSdkPixTransaction)
                transactionStore.setTransactionStatus(transaction.status)

                // Saving before the main-thread step means the handler and any later lookup by
                // gateway key see the new status.
                withContext(Dispatchers.IO) {
                    appDatabase.transactionStoreDao().updateStore(transactionStore)
                }
                withContext(Dispatchers.Main) {
                    (PixResultHandler(callback, transactionStore, null, 1) as suspend CoroutineScope.() -> Any?)(this)
                }
            }

            is ApiFailure -> {
                withContext(Dispatchers.Main) {
                    (ErrorNotifier(callback, result, null, 0) as suspend CoroutineScope.() -> Any?)(this)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun resumeOnce(
            done: AtomicBoolean,
            continuation: CancellableContinuation<Unit>
        ) {
            // compareAndSet lets only the first caller through, and isActive skips a continuation
            // that was already cancelled or resumed.
            if (done.compareAndSet(false, true) && continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }
}
