/*
 * Routes a transaction result to TerminalResultCopier on the main dispatcher, or retries it.
 */
package app.flow

import app.payment.flow.ResultForwarder
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun retryWithDelay(
    result: ApiResult,
    retries: Int,
    config: ResultForwarder,
    service: PaymentService,
    orderId: String
) {
    when (result) {
        is ApiSuccess -> withContext(Dispatchers.Main) {
            TerminalResultCopier(config, result, null, 0).invokeSuspend(Unit)
        }
        is ApiFailure -> {
            // Network errors (-1) and 5xx responses are retried after a short pause
            if (retries > 0 && (result.code == -1 || result.code in 500..599)) {
                delay(500L)
                // Unlike the other retry paths, this one calls PaymentService.getTransaction with
                // retries - 1 instead of enqueueing a call here, so that method carries the
                // countdown.
                PaymentService.getTransaction(service, orderId, config, retries - 1)
            } else {
                withContext(Dispatchers.Main) { TerminalResultCopier(config, result, null, 1).invokeSuspend(Unit) }
            }
        }
    }
}
