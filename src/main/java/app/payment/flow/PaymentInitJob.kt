/*
 * Initializes the payment connector once an SDK version check passes. The check runs on the IO
 * dispatcher. On success, the establishment document from the auth result and a FlowCallback go to
 * connector.init. On failure, the "initialized" flag is set to false and the error is reported on
 * the main thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment.flow

import android.content.Context
import app.activation.CheckSdkVersion
import app.result.ApiResult
import app.result.ApiSuccess
import com.dormenix.payossdk.external.model.auth.PayOsSdkAuthData
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/** Runs SDK initialization with the establishment document from [result]. */
internal suspend fun PaymentSession.paymentInitJob(
    context: Context,
    result: ApiResult,
    callback: ConnectorCallback,
    active: AtomicBoolean,
    scope: CancellableContinuationImpl<Any?>,
) {
    val deps = paymentScope
    val (ok, error) = withContext(Dispatchers.IO) { CheckSdkVersion(context, deps)() }
    if (ok) {
        // The casts require result to be an ApiSuccess carrying PayOsSdkAuthData, or they throw
        // ClassCastException.
        connector.init(
            ((result as ApiSuccess).data as PayOsSdkAuthData)
                .establishment.document,
            FlowCallback(this, callback, context, active, scope),
        )
        return
    }
    // commit() writes synchronously, so the flag is stored before the error is reported.
    context.applicationContext
        .getSharedPreferences("payos_sdk_initialization", Context.MODE_PRIVATE)
        .edit()
        .putBoolean("initialized", false)
        .commit()
    withContext(Dispatchers.Main) { ConfigErrorReporter(callback, error, active, scope, null).invokeSuspend(Unit) }
}
