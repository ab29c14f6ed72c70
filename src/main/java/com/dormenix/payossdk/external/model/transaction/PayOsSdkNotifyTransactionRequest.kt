/*
 * Holds one transaction notification as an immutable value, mapping each Kotlin property to a
 * snake_case JSON key for Gson. Amount, creation time, origin and the nested acquirer, interest,
 * status, type, card and point-of-sale objects are required, while the remaining fields may be
 * null.
 */
package com.dormenix.payossdk.external.model.transaction

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The snake_case keys apply only to Gson; kotlinx.serialization ignores SerializedName and uses
 * the Kotlin property names, such as authorizationNumber.
 */
@Serializable
data class PayOsSdkNotifyTransactionRequest(
    @SerializedName("acquirer") val acquirer: PayOsSdkTransactionAcquirer,
    @SerializedName("amount") val amount: Long,
    @SerializedName("authorization_number") val authorizationNumber: String?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("nsu") val nsu: String?,
    @SerializedName("acquirer_nsu") val acquirerNsu: String?,
    @SerializedName("installments") val installments: Int?,
    @SerializedName("gateway_key") val gatewayKey: String?,
    @SerializedName("origin") val origin: String,
    @SerializedName("split") val split: String?,
    @SerializedName("interest") val interest: PayOsSdkTransactionInterest,
    @SerializedName("status") val status: PayOsSdkNotifyStatus,
    @SerializedName("type") val type: PayOsSdkTransactionType,
    @SerializedName("card") val card: PayOsSdkTransactionCard,
    @SerializedName("point_of_sale") val pointOfSale: PayOsSdkTransactionPointOfSale
)
