/*
 * Describes a split with a title, a division and a list of establishments, keyed identically for
 * Gson and kotlinx.serialization.
 */
package com.dormenix.payossdk.external.model.split

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PayOsSdkSplit(
    @SerializedName("title")
    val title: String,
    @SerializedName("division")
    val division: PayOsSdkSplitDivision,
    @SerializedName("establishments")
    val establishments: List<PayOsSdkSplitEstablishment>,
)
