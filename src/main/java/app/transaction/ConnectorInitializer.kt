/*
 * Decides whether connector setup can go ahead. When the POS configuration reads as present, it
 * passes the name to the session's primary client along with an ApprovalHandler that shares the
 * same callback, flag and continuation. Otherwise it sends a notice to the callback on the main
 * thread and releases the waiting continuation itself.
 */
package app.transaction

import android.content.Context
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.payment.flow.ActivationCoroutine

class ConnectorInitializer(
    private val initializer: TransactionSession,
    private val context: Context,
    private val name: String,
    private val callback: ConnectorCallback,
    private val flag: AtomicBoolean,
    private val lock: CancellableContinuation<Unit>
) {
    suspend fun run() {
        val configured = this.initializer.readPosConfig(this.context)
        if (configured) {
            this.initializer.primaryClient(
                this.name,
                ApprovalHandler(
                    this.initializer,
                    this.context,
                    this.name,
                    this.callback,
                    this.flag,
                    this.lock
                )
            )
        } else {
            withContext(Dispatchers.Main, ActivationCoroutine(this@ConnectorInitializer.callback, null, 11) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
            // Only this branch releases the flag and continuation here; in the configured branch
            // they go on to ApprovalHandler instead.
            TransactionSession.resumeOnce(this.flag, this.lock)
        }
    }
}
