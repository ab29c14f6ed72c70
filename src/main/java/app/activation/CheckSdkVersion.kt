/*
 * Decides whether this device's SDK may be used. It loads the cached version configuration and
 * refreshes it from the version repository when it was never set or is older than two hours. It
 * then checks the enabled flag and the minimum version. The result is (true, null) when both pass,
 * otherwise (false, one error message).
 */
package app.activation

import android.content.Context
import androidx.room.O_2
import app.datastore.maintenanceConfigDataStore
import app.flow.VersionChecker
import app.io.VersionSerializer
import sdkversion.Version
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import com.dormenix.payossdk.external.model.device.PayOsSdkDeviceInfo
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class CheckSdkVersion(
    private val context: Context,
    private val dependencies: Dependencies
) {

    suspend operator fun invoke(): Pair<Boolean, List<String>?> {
        val deviceInfo: PayOsSdkDeviceInfo = O_2.deviceInfoOf(context)

        var sdkConfig =
            context.maintenanceConfigDataStore.data.firstOrNull()
                ?: VersionSerializer.defaultValue

        // The stored configuration is reused for up to two hours
        val dataValid =
            System.currentTimeMillis() - sdkConfig.updatedAt <= 7200000L

        if (sdkConfig.updatedAt == 0L || !dataValid) {
            val version = suspendCancellableCoroutine<ApiResult> { cont ->
                VersionChecker.checkVersion(dependencies.versionRepository, { cont.resume(it as ApiResult) }, 2)
            }

            // A failed fetch keeps the stored configuration, which may be the serializer default.
            sdkConfig = when (version) {
                is ApiSuccess -> version.value as Version
                is ApiFailure -> sdkConfig
            }
        }

        val errors = mutableListOf<String>()

        if (!sdkConfig.enabled) {
            errors.add("Integração via PayOsSdk não habilitada.")
        } else {
            // Both strings need at least three dot-separated integer parts, or toInt or the index
            // access throws.
            val ourVersion = deviceInfo.sdkVersion.split(".").map { it.toInt() }
            val expectedVersion = sdkConfig.minSdkVersion.split(".").map { it.toInt() }
            // Major, minor and patch are compared in order; the SDK must not be older than the minimum
            if (ourVersion[0] <= expectedVersion[0] &&
                (ourVersion[0] < expectedVersion[0] ||
                    ourVersion[1] <= expectedVersion[1] &&
                    (ourVersion[1] < expectedVersion[1] || ourVersion[2] < expectedVersion[2]))
            ) {
                // Reached for 1.2.3 against a minimum of 1.3.0, because the minors give 2 < 3;
                // 1.3.0 against 1.3.0 passes because no part is lower.
                errors.add("Versão mínima da PayOsSdk não atendida.")
            }
        }

        if (errors.isNotEmpty()) return Pair(false, errors)

        return Pair(true, null)
    }
}
