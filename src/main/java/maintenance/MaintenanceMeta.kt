package maintenance

import kotlinx.serialization.Serializable

/**
 * When the terminal status and the layout were last fetched (ms since the epoch; 0 means never), and
 * whether the establishment was active then.
 */
@Serializable
data class MaintenanceMeta(val lastTerminalCheck: Long, val lastLayoutCheck: Long, val active: Boolean)
