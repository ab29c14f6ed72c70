package checklayout

import kotlinx.serialization.Serializable

/**
 * The stored merchant layout (the portal's check-layout answer).
 */
@Serializable
data class TransactionRecord(
    val marketplaceId: Long,
    val document: String,
    val firstName: String,
    val lastName: String,
    val logo: String,
    val logoDark: String,
    val logoSmartPrint: String,
    val enableSplit: Boolean,
    val enableFeeClient: Boolean,
    val enableCancelTransaction: Boolean
)
