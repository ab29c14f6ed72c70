/*
 * Pairs an establishment id with a Long value, using the same JSON keys under Gson and
 * kotlinx.serialization.
 */
package com.dormenix.payossdk.external.model.split

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PayOsSdkSplitEstablishment(
    @SerializedName("id")
    val id: Int,
    @SerializedName("value")
    val value: Long,
)
