/*
 * Describes a split limit: a cumulative flag, a frequency string and a percentage stored as a
 * whole-number Long.
 */
package com.dormenix.payossdk.external.model.auth

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PayOsSdkSplitLimit(
    @SerializedName("cumulative")
    val cumulative: Boolean,

    @SerializedName("frequency")
    val frequency: String,

    @SerializedName("percentage")
    val percentage: Long
)
