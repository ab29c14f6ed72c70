/*
 * Refreshes the terminal and check layout through paymentScope. It then runs InitApprovedAltTask,
 * instead of InitApprovedTask, on the main thread with the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment.flow

import android.content.Context
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/** Pinpad "start" strategy. */
internal suspend fun PaymentSession.pinpadStartJob(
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
        InitApprovedAltTask(context, callback, payload, active, scope, null).invokeSuspend(Unit)
    }
}
