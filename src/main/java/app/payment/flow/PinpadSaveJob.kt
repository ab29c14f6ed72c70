/*
 * Looks up the connected device's info within eight seconds. With info, it stores the phone model
 * and device serial, then runs EnableTerminalTask on the main thread. Without info, it resets SDK
 * state and starts activation instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment.flow

import android.content.Context
import android.os.Build
import app.activation.ResetSdkStateCoroutine
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicBoolean

/** Pinpad "save" strategy - look up the device, persist it, then enable it. */
internal suspend fun PaymentSession.pinpadSaveJob(
    context: Context,
    callback: ConnectorCallback,
    active: AtomicBoolean,
    scope: CancellableContinuationImpl<Any?>,
    payload: Any,
) {
    // Null comes either from the 8,000 ms timeout or from infoFetchJob finding no device, and both
    // lead to activation.
    val info = withTimeoutOrNull(8_000L) { infoFetchJob() }
    if (info == null) {
        val deps = paymentScope
        val launcher = ActivationLauncher(this, callback, active, scope)
        // Activation runs on the payment scope's own coroutine scope
        deps.ioScope.launch { ResetSdkStateCoroutine(deps, context) { launcher.invoke() }.run() }
        return
    }

    // A null model or serial is stored as an empty string, after trimming.
    val model = Build.MODEL?.trim().orEmpty()
    val serial = info.serialNumber?.trim().orEmpty()
    // The synchronous commit stores model and serial before EnableTerminalTask runs.
    context.applicationContext
        .getSharedPreferences("payos_sdk_pinpad_device", Context.MODE_PRIVATE)
        .edit()
        .putString("pinpad_model", model)
        .putString("pinpad_serial", serial)
        .commit()

    withContext(Dispatchers.Main) {
        EnableTerminalTask(this@pinpadSaveJob, null, context, callback, scope, payload, active).invokeSuspend(Unit)
    }
}
