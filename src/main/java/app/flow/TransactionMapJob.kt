package app.flow

import androidx.datastore.core.DataStore
import app.model.dto.PayOsSdkCheckLayoutDTO
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import checklayout.TransactionRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Handles the check-layout answer: a success is stored as the layout record (absent texts become
 * empty, absent flags keep the defaults) and reported; a network error or 5xx is asked again after
 * 500 ms while retries remain; any other failure is reported as it came.
 */
suspend fun transactionMapJob(result: ApiResult, checker: LayoutChecker, retries: Int, callback: (ApiResult) -> Any?) {
    when (result) {
        is ApiSuccess -> {
            val dto = result.data as PayOsSdkCheckLayoutDTO
            val record = TransactionRecord(
                dto.marketplaceId, dto.document ?: "", dto.firstName ?: "", dto.lastName ?: "",
                dto.logo ?: "", dto.logoDark ?: "", dto.logoSmartPrint ?: "",
                dto.enableSplit ?: true, dto.enableFeeClient ?: true, dto.enableCancelTransaction ?: false
            )
            @Suppress("UNCHECKED_CAST")
            (checker.dataStore as DataStore<TransactionRecord>).updateData(PaymentCoroutine(record, null, 1) as suspend (TransactionRecord) -> TransactionRecord)
            withContext(Dispatchers.Main) { ResultRelayContinuation(callback, result, null, 1).invokeSuspend(Unit) }
        }
        is ApiFailure -> {
            if (retries > 0 && (result.code == -1 || result.code in 500..599)) {
                delay(500L)
                LayoutChecker.checkLayout(checker, callback, retries - 1)
            } else {
                withContext(Dispatchers.Main) { ResultRelayContinuation(callback, result, null, 4).invokeSuspend(Unit) }
            }
        }
    }
}
