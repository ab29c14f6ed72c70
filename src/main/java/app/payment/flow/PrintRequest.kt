package app.payment.flow

import app.emv.PinpadStatus
import com.calmeza.dm_sdk.external.model.ConnectorCallback

/** Reports a failed version or terminal-status gate to the caller with the gate's messages. */
fun PrintRequest(callback: ConnectorCallback, errors: List<String>?) {
    callback.onError(PinpadStatus.INTERNAL_ERROR, errors ?: emptyList(), null)
}
