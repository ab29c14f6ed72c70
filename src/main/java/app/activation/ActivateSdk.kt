/*
 * Reads the stored activation code and either ends early when it is missing or starts activation
 * with it. Both paths first run an ActivationCoroutine step on the main dispatcher. The
 * missing-code path resumes the shared pending continuation itself. The other path passes that
 * continuation and the started flag on to the repository call.
 */
package app.activation

import android.content.Context
import app.datastore.authDataStore
import app.payment.flow.ActivationCoroutine
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

internal class ActivateSdk(
    private val context: Context,
    private val dependencies: Dependencies,
    private val callback: ConnectorCallback,
    private val started: AtomicBoolean,
    private val pendingResult: CancellableContinuation<Unit>
) {
    suspend operator fun invoke() {
        val activationCode = context.authDataStore.data.firstOrNull()?.activationCode
        if (activationCode.isNullOrBlank()) {
            withContext(Dispatchers.Main) { ActivationCoroutine(callback, null, 3).invokeSuspend(Unit) }

            // The waiting caller is resumed only once
            if (started.compareAndSet(false, true) && pendingResult.isActive) {
                pendingResult.resume(Unit)
            }
            return
        }
        withContext(Dispatchers.Main) { ActivationCoroutine(callback, null, 4).invokeSuspend(Unit) }
        // Resuming pendingResult is left to the step handed over here, which receives the same
        // started flag.
        dependencies.authRepository.activate(
            activationCode,
            ConnectorStepLambda(dependencies, callback, started, pendingResult, 2)
        )
    }
}
