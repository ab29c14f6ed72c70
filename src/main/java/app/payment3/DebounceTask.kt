package app.payment3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Timeout of one guarded operation: after [timeoutMs], if [id] is still the launcher's current
 * operation, aborts the connector, cancels the Pix job and frees the launcher.
 */
class DebounceTask(
    private val timeoutMs: Long,
    private val launcher: DebounceLauncher,
    private val id: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(timeoutMs)
        if (launcher.currentId != id) return
        launcher.handler.invoke()
        launcher.cancelActiveOperation()
        launcher.running.set(false)
    }
}
