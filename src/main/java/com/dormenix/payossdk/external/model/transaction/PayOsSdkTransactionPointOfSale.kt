/*
 * Describes the point-of-sale device of a transaction, and the Gson annotations map its fields to
 * snake_case JSON keys.
 */
package com.dormenix.payossdk.external.model.transaction

import com.google.gson.annotations.SerializedName as b_2
import kotlinx.serialization.Serializable

/**
 * With no SerialName annotations, kotlinx.serialization keeps the camelCase property names as
 * keys, so they differ from Gson's; all four fields are non-null.
 */
@Serializable
public data class PayOsSdkTransactionPointOfSale(
    @field:b_2("identification_type")
    public val identificationType: PayOsSdkTransactionIdentificationType,
    @field:b_2("serial_number")
    public val serialNumber: String,
    @field:b_2("model")
    public val model: String,
    @field:b_2("version")
    public val version: String,
)
