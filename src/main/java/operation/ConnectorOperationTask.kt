package operation

import com.dormenix.payossdk.PayOsSdkPayment
import kotlin.coroutines.Continuation

/** Aborts whatever the payment connector is doing: the guard's action when an operation is stopped. */
class ConnectorOperationTask(
    private val payment: PayOsSdkPayment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        payment.paymentConnector.abort()
    }
}
