/*
 * Clears the SDK's local state in a fixed sequence: it disables the terminal through the
 * repository, runs a Room database step, empties four preference DataStores and two
 * SharedPreferences files, then runs a coroutine on the main thread. The completion callback fires
 * whether every step succeeds or one throws.
 */
package app.activation

import android.content.Context
import app.datastore.appTlvTerminalDataStore
import app.datastore.forceTlvTerminalDataStore
import app.datastore.tlvPayPassDataStore
import app.datastore.tlvTerminalDataStore
import androidx.datastore.preferences.core.emptyPreferences
import androidx.room.util.performSuspending
import app.flow.PaymentCoroutine
import app.flow.TransactionStoreQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResetSdkStateCoroutine(
    private val container: Dependencies,
    private val context: Context,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        try {
            container.terminalRepository.disableTerminal(TransactionStoreQuery(5))
            performSuspending(container.appDatabase, false, true, TransactionStoreQuery(3))
            // Each DataStore is replaced with empty preferences rather than edited key by key, so
            // no earlier values survive.
            context.tlvTerminalDataStore.updateData { emptyPreferences() }
            context.forceTlvTerminalDataStore.updateData { emptyPreferences() }
            context.tlvPayPassDataStore.updateData { emptyPreferences() }
            context.appTlvTerminalDataStore.updateData { emptyPreferences() }
            // commit() writes synchronously, so both files are cleared before the main-thread step
            // starts.
            context.applicationContext
                .getSharedPreferences("payos_sdk_pinpad_device", Context.MODE_PRIVATE)
                .edit().clear().commit()
            context.applicationContext
                .getSharedPreferences("payos_sdk_initialization", Context.MODE_PRIVATE)
                .edit().clear().commit()
            withContext(
                Dispatchers.Main,
                PaymentCoroutine(container, null, 2) as suspend CoroutineScope.() -> Any?
            )
        } finally {
            // Being in finally, the callback runs even if a step throws, and the exception still
            // propagates afterwards.
            onComplete.invoke()
        }
    }
}
