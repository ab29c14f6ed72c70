package app.activation

import android.content.Context
import androidx.core.content.edit
import app.datastore.appTlvTerminalDataStore
import app.datastore.forceTlvTerminalDataStore
import app.datastore.tlvPayPassDataStore
import app.datastore.tlvTerminalDataStore
import app.flow.EnumConverters
import app.flow.PaymentCoroutine
import app.flow.PreferencesTransform
import app.dal.t_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wipes terminal config, stored transactions, TLV data stores and SDK preferences, then reports
 * completion through onComplete.
 */
class ResetSdkStateCoroutine(
    private val container: Dependencies,
    private val context: Context,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        try {
            container.terminalRepository.reset(EnumConverters(5))
            val dao = container.appDatabase.transactionStoreDao()
            t_2.I(dao.db, false, true, EnumConverters(3))
            context.tlvTerminalDataStore.updateData(PreferencesTransform(2, null, 1))
            context.forceTlvTerminalDataStore.updateData(PreferencesTransform(2, null, 2))
            context.tlvPayPassDataStore.updateData(PreferencesTransform(2, null, 3))
            context.appTlvTerminalDataStore.updateData(PreferencesTransform(2, null, 4))
            // commit = true writes the cleared preferences synchronously, so they are empty on
            // disk before onComplete runs.
            context.applicationContext
                .getSharedPreferences("payos_sdk_pinpad_device", Context.MODE_PRIVATE)
                .edit(commit = true) {
                    clear()
                }
            context.applicationContext
                .getSharedPreferences("payos_sdk_initialization", Context.MODE_PRIVATE)
                .edit(commit = true) {
                    clear()
                }
            withContext(
                Dispatchers.Main,
                PaymentCoroutine(container, null, 2)
            )
        } finally {
            // Runs in finally, so onComplete fires even if a reset step throws or the coroutine is
            // cancelled; the later steps are then skipped.
            onComplete.invoke()
        }
    }
}
