/*
 * Handles the outcome of a Pix creation call. A success, or a failure that can't be retried, goes
 * to TerminalResultMapper on the main dispatcher, while a retryable failure pauses and re-sends
 * the same request. Each resend's callback launches this function again with one fewer retry, so
 * the chain stops at zero retries or at a non-retryable code.
 */
package app.flow

import app.api.PaymentApi
import app.network.ApiCallback
import app.payment.flow.PaymentResultHandler
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dormenix.payossdk.external.model.pix.PayOsSdkCreatePixRequest

suspend fun retryCreatePix(
    result: ApiResult,
    retries: Int,
    config: PaymentResultHandler,
    service: PaymentService,
    request: PayOsSdkCreatePixRequest
) {
    when (result) {
        is ApiSuccess -> withContext(Dispatchers.Main) {
            TerminalResultMapper(config, result, null, 0).invokeSuspend(Unit)
        }
        is ApiFailure -> {
            // Network errors (-1) and 5xx responses are retried after a short pause
            if (retries > 0 && (result.code == -1 || result.code in 500..599)) {
                delay(500L)
                // The cast of api.second to PaymentApi throws ClassCastException if it holds
                // another type.
                val call = (service.api.second as PaymentApi).createPix(request)
                call.enqueue(ApiCallback { response ->
                    service.scope.launch {
                        // Example: with retries = 2 and repeated 503 replies there are two
                        // resends, and the third failure reaches the mapper with 1.
                        retryCreatePix(response, retries - 1, config, service, request)
                    }
                })
            } else {
                withContext(Dispatchers.Main) { TerminalResultMapper(config, result, null, 1).invokeSuspend(Unit) }
            }
        }
    }
}
