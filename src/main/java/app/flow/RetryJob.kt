package app.flow

import androidx.datastore.core.DataStore
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import sdkversion.Version

/**
 * Handles the version answer: a success is stored stamped with the current time and reported as the
 * stored Version; a network error or 5xx is asked again after 500 ms while retries remain; any other
 * failure is reported as it came.
 */
suspend fun retryJob(result: ApiResult, checker: VersionChecker, retries: Int, callback: (ApiResult) -> Any?) {
    when (result) {
        is ApiSuccess -> {
            @Suppress("UNCHECKED_CAST")
            val stored = (checker.dataStore as DataStore<Version>).updateData(PaymentCoroutine(result, null, 0) as suspend (Version) -> Version)
            withContext(Dispatchers.Main) { callback(ApiSuccess(stored)) }
        }
        is ApiFailure -> {
            if (retries > 0 && (result.code == -1 || result.code in 500..599)) {
                delay(500L)
                VersionChecker.checkVersion(checker, callback, retries - 1)
            } else {
                withContext(Dispatchers.Main) { ResultRelayContinuation(callback, result, null, 3).invokeSuspend(Unit) }
            }
        }
    }
}
