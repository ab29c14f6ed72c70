package app.flow

import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Handles the terminal-status answer as the establishment's active flag: a success reports
 * ApiSuccess(true) and a 403 ApiSuccess(false); a network error or 5xx is asked again after 500 ms
 * while retries remain; any other failure is reported as it came.
 */
suspend fun retryWithDelayJob(result: ApiResult, retries: Int, callback: (ApiResult) -> Any?, manager: TerminalManager) {
    when (result) {
        is ApiSuccess -> withContext(Dispatchers.Main) { BooleanResultContinuation(callback, null, 0).invokeSuspend(Unit) }
        is ApiFailure -> {
            if (result.code == 403) {
                withContext(Dispatchers.Main) { BooleanResultContinuation(callback, null, 1).invokeSuspend(Unit) }
            } else if (retries > 0 && (result.code == -1 || result.code in 500..599)) {
                delay(500L)
                TerminalManager.requestVoid(manager, callback, retries - 1)
            } else {
                withContext(Dispatchers.Main) { ResultRelayContinuation(callback, result, null, 5).invokeSuspend(Unit) }
            }
        }
    }
}
