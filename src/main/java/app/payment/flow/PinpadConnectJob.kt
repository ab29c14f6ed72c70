/*
 * Refreshes the terminal and check layout through paymentScope. It then runs InitApprovedTask on
 * the main thread with the caller's callback, payload, active flag and continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment.flow

import android.content.Context
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/** Pinpad "connect" strategy. */
internal suspend fun PaymentSession.pinpadConnectJob(
    context: Context,
    callback: ConnectorCallback,
    scope: CancellableContinuationImpl<Any?>,
    payload: Any,
    active: AtomicBoolean,
) {
    // Attempts to refresh
    paymentScope.refreshTerminal(context)
    paymentScope.refreshCheckLayout(context)

    // The task starts only after both refresh calls have returned.
    withContext(Dispatchers.Main) {
        InitApprovedTask(context, callback, payload, active, scope, null).invokeSuspend(Unit)
    }
}
