/*
 * Holds the card details of a transaction, which both Gson (through the aliased field annotation)
 * and kotlinx.serialization can map to and from JSON.
 */
package com.dormenix.payossdk.external.model.transaction

import com.google.gson.annotations.SerializedName as b_2
import kotlinx.serialization.Serializable

/**
 * Only brand and holderName may be null; the other three strings are required non-null values.
 */
@Serializable
public data class PayOsSdkTransactionCard(
    @field:b_2("first4Digits")
    public val first4Digits: String,
    
    @field:b_2("last4Digits")
    public val last4Digits: String,
    
    @field:b_2("bin")
    public val bin: String,
    
    @field:b_2("brand")
    public val brand: String?,

    @field:b_2("holderName")
    public val holderName: String?,
)
