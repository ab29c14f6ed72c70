package app.flow

import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import com.dormenix.payossdk.external.model.transaction.PayOsSdkNotifyTransactionRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Handles the notify-transaction answer: a network error or 5xx sends the same request again after
 * 500 ms while retries remain; otherwise the result goes to process on the main thread.
 */
suspend fun notifyTransactionJob(
    result: ApiResult,
    retries: Int,
    process: (ApiResult) -> Any?,
    service: PaymentService,
    request: PayOsSdkNotifyTransactionRequest
) {
    if (result is ApiFailure && retries > 0 && (result.code == -1 || result.code in 500..599)) {
        delay(500L)
        PaymentService.notifyTransaction(service, request, process, retries - 1)
    } else {
        withContext(Dispatchers.Main) { ResultRelayContinuation(process, result, null, if (result is ApiSuccess) 2 else 6).invokeSuspend(Unit) }
    }
}
