/*
 * Reads the active establishment details from PosPlugin.payment in the caller's context, then
 * passes them with this plugin to ReactivateTerminalCoroutine on the main dispatcher, or to
 * ReactivateFailureCoroutine on failure.
 */
package app.payment5

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PosPlugin.fetchEstablishmentDetails() {
    try {
        val establishment = PosPlugin.payment.getActiveEstablishmentDetails()
        withContext(Dispatchers.Main) {
            // An exception thrown here is also caught below, so the failure coroutine runs on the
            // main dispatcher after the terminal step has started.
            ReactivateTerminalCoroutine(establishment, this@fetchEstablishmentDetails, null).invoke(this, null)
        }
    } catch (exception: Exception) {
        withContext(Dispatchers.Main) {
            ReactivateFailureCoroutine(this@fetchEstablishmentDetails, exception, null).invoke(this, null)
        }
    }
}
