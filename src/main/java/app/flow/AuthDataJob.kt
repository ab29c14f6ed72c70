package app.flow

import androidx.datastore.core.DataStore
import app.result.ApiResult
import app.result.ApiSuccess
import com.dormenix.payossdk.external.model.auth.PayOsSdkAuthData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles the authenticate answer: a success is stored in the auth store together with the
 * activation code that earned it. The result goes to the callback on the main thread either way.
 */
suspend fun authDataJob(result: ApiResult, activator: PayOsActivator, activationCode: String, callback: (ApiResult) -> Any?) {
    if (result is ApiSuccess) {
        val authData = (result.data as PayOsSdkAuthData).copy(activationCode = activationCode)
        @Suppress("UNCHECKED_CAST")
        (activator.dataStore as DataStore<PayOsSdkAuthData>).updateData { authData }
        withContext(Dispatchers.Main) { callback(ApiSuccess(authData)) }
    } else {
        withContext(Dispatchers.Main) { ResultRelayContinuation(callback, result, null, 0).invokeSuspend(Unit) }
    }
}
