package app.transaction

import android.content.Context
import app.api.TransactionApi
import app.flow.TransactionResponseHandler
import app.network.CallbackAdapter
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import com.calmeza.dm_sdk.external.model.TransactionStore
import app.payment.flow.FlowCallback
import app.payment.flow.ResultForwarder
import app.result.ApiFailure
import app.result.ApiSuccess
import app.result.ApiResult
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
        // Suspends until the forwarder resumes it with the API result; the call is enqueued, so
        // this coroutine waits without blocking a thread.
        val response = suspendCancellableCoroutine<ApiResult> { continuation ->
            val forwarder = ResultForwarder(continuation, 5)
            val repository = connector.transactionRepository
            val call = (repository.apiClient.service as TransactionApi).refreshTransaction(transactionId)
            val handler = TransactionResponseHandler(repository, 2, forwarder, transactionId, 1)
            call.enqueue(CallbackAdapter(6, handler))
        }

        when (response) {
            is ApiSuccess -> {
                // On success the session is not resumed here; it travels inside the FlowCallback,
                // with the stored pinpad transaction handed to the fallback client.
                connector.fallbackClient.handle(
                    pinpadTransactionStore = store,
                    flowCallback = FlowCallback(
                        connector = connector,
                        callback = callback,
                        transactionId = transactionId,
                        session = session,
                        context = context,
                        3
                    )
                )
            }

            is ApiFailure -> {
                // The error reaches the callback on the main thread before the waiting session is
                // resumed, so the session ends only after the failure is reported.
                withContext(
                    Dispatchers.Main,
                    ErrorNotifier(callback, response, null, 2)
                )
                TransactionSession.resumeOnce(
                    finished = session.finished,
                    continuation = session.continuation
                )
            }
        }
    }
}
