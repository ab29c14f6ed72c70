/*
 * Fetches an order link for orderId, retrying network and server failures. Successes and final
 * failures go to TerminalResultEmitter on the main dispatcher.
 */
package app.flow

import app.api.PaymentApi
import app.network.ApiCallback
import app.payment.flow.ResultForwarder
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun retryGetOrderLink(
    result: ApiResult,
    retries: Int,
    config: ResultForwarder,
    service: PaymentService,
    orderId: String
) {
    when (result) {
        is ApiSuccess -> withContext(Dispatchers.Main) {
            TerminalResultEmitter(config, result, null, 0).invokeSuspend(Unit)
        }
        is ApiFailure -> {
            // Network errors (-1) and 5xx responses are retried after a short pause
            if (retries > 0 && (result.code == -1 || result.code in 500..599)) {
                delay(500L)
                val call = (service.api.second as PaymentApi).getOrderLink(orderId)
                // The callback runs outside this coroutine, so the next attempt is launched in
                // service.scope rather than awaited. This call returns right after the request is
                // enqueued.
                call.enqueue(ApiCallback { response ->
                    service.scope.launch {
                        retryGetOrderLink(response, retries - 1, config, service, orderId)
                    }
                })
            } else {
                // A 4xx code such as 404 lands here even with retries left.
                withContext(Dispatchers.Main) { TerminalResultEmitter(config, result, null, 1).invokeSuspend(Unit) }
            }
        }
    }
}
