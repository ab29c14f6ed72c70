/*
 * A suspend function object that, when invoked on a scope, calls the handler held by the given
 * guard; the continuation and kind arguments are accepted but never used.
 */
package session

import app.payment3.DebounceLauncher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs the guard's abort action on the guard's scope. */
class ConnectorGuardTask(
    private val guard: DebounceLauncher,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        guard.handler.invoke()
    }
}
