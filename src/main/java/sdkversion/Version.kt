package sdkversion

import kotlinx.serialization.Serializable

/**
 * The remote SDK switch: whether the integration is enabled, the minimum SDK version, and when it was
 * fetched (ms since the epoch; 0 means never).
 */
@Serializable
data class Version(val enabled: Boolean, val minSdkVersion: String, val updatedAt: Long)
