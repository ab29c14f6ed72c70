/*
 * Tells whether the terminal may still transact, answering (true, null) or (false, one message).
 * It uses the stored active flag while that is under twenty minutes old. Otherwise it asks the
 * terminal repository and saves a successful answer with a new timestamp.
 */
package app.activation

import android.content.Context
import app.datastore.statusDataStore
import app.flow.TerminalManager
import app.io.MaintenanceMetaSerializer
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class TerminalActiveCheck(private val context: Context, private val dependencies: Dependencies) {
    suspend operator fun invoke(): Pair<Boolean, List<String>?> {
        val status = context.statusDataStore.data
            .firstOrNull()
            ?: MaintenanceMetaSerializer.defaultValue
        // The stored terminal state is reused for up to twenty minutes
        val dataValid =
            System.currentTimeMillis() - status.lastTerminalCheck <= 1200000L
        // A zero timestamp means the terminal was never checked, so the request is made.
        val active = if (status.lastTerminalCheck == 0L || !dataValid) {
            val result = suspendCancellableCoroutine<ApiResult> { cont ->
                TerminalManager.requestVoid(dependencies.terminalRepository, { cont.resume(it as ApiResult) }, 2)
            }
            // On failure the last stored flag decides, which is the serializer default if no check
            // has ever succeeded.
            when (result) {
                is ApiSuccess -> {
                    context.statusDataStore.updateData {
                        it.copy(
                            lastTerminalCheck = System.currentTimeMillis(),
                            active = result.value as Boolean
                        )
                    }
                    // The same answer is returned and stored, so a call within the next twenty
                    // minutes reads it back.
                    result.value as Boolean
                }
                is ApiFailure -> status.active
            }
        } else {
            status.active
        }
        if (!active)
            return Pair(false, listOf("Este estabelecimento não está mais ativo para realizar transações."))
        return Pair(true, null)
    }
}
