/*
 * Fetches the order link for a transaction and branches on the API result. On success, the flow
 * continues through the session's fallback client. On failure, the error is reported and the
 * waiting session is handed back. The network call is callback-based, so the suspending wrapper
 * bridges it: the enqueued callback resumes the continuation through a forwarder, and run() stays
 * suspended until then.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.transaction

import android.content.Context
import app.api.PaymentApi
import app.flow.ContinuationWrapper
import app.network.ApiCallback
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import com.calmeza.dm_sdk.external.model.TransactionStore
import app.payment.flow.FlowCallback
import app.payment.flow.ResultForwarder
import app.result.ApiFailure
import app.result.ApiSuccess
import app.result.ApiResult
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class TransactionRefreshCoroutine(
    private val connector: TransactionSession,
    private val transactionId: String,
    private val store: TransactionStore,
    private val session: RevertTransactionFinisher,
    private val callback: ConnectorCallback,
    private val context: Context
) {
    suspend fun run() {
        val response = suspendCancellableCoroutine<ApiResult> { continuation ->
            val forwarder = ResultForwarder(continuation as CancellableContinuationImpl<Any?>, 5)
            val repository = connector.transactionRepository
            val call = (repository.api.second as PaymentApi).getOrderLink(transactionId)
            val handler = ContinuationWrapper(repository, 2, forwarder, transactionId, 1)
            // enqueue returns immediately, so the block ends without resuming, and only the
            // ApiCallback path delivers the result.
            call.enqueue(ApiCallback(handler))
        }

        when (response) {
            is ApiSuccess -> {
                // The success value itself is not read here; the stored transaction and a new
                // FlowCallback go to fallbackClient.
                connector.fallbackClient(
                    store,
                    FlowCallback(
                        connector,
                        callback,
                        transactionId,
                        session,
                        context,
                        3
                    )
                )
            }

            is ApiFailure -> {
                withContext(
                    Dispatchers.Main,
                    ErrorNotifier(callback, response, null, 2) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
                )
                // This runs only after the main-thread error notice returns, passing the session's
                // finished flag and continuation to resumeOnce.
                TransactionSession.resumeOnce(
                    done = session.finished,
                    continuation = session.continuation
                )
            }
        }
    }
}
