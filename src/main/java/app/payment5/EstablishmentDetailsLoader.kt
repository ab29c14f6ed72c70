/*
 * Same flow as fetchEstablishmentDetails: it reads the active establishment details, then runs
 * ActivateTerminalCoroutine on the main dispatcher, or ActivateFailureCoroutine with the caught
 * exception.
 */
package app.payment5

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PosPlugin.loadEstablishmentDetails() {
    try {
        val establishment = PosPlugin.payment.getActiveEstablishmentDetails()
        withContext(Dispatchers.Main) {
            // An exception thrown here is also caught below and routed to the failure coroutine.
            ActivateTerminalCoroutine(establishment, this@loadEstablishmentDetails, null).invoke(this, null)
        }
    } catch (exception: Exception) {
        withContext(Dispatchers.Main) {
            ActivateFailureCoroutine(this@loadEstablishmentDetails, exception, null).invoke(this, null)
        }
    }
}
