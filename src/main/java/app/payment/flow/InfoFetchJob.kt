@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment.flow

import app.emv.TerminalInfo
import app.payment2.GetCardCallback
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Fetches the connected device's info through the BC interface's getInfo. */
internal suspend fun PaymentSession.infoFetchJob() =
    suspendCancellableCoroutine<TerminalInfo?> { continuation ->
        val implementation = paymentApi
        // The continuation goes to the listener, so apart from cancellation only the getInfo
        // callback path or a missing BC interface can end this suspension.
        val listener = ResultForwarder(continuation as CancellableContinuationImpl<Any?>, 0)
        // This is logged before the call, so the entry appears even when no BC interface is
        // connected.
        implementation.log("PaymentImplementation", "getInfo method called")
        // Without a connected BC interface the continuation resumes with null
        val device = implementation.device
        if (device == null) continuation.resume(null)
        else device.getInfo(GetCardCallback(implementation, listener))
    }
