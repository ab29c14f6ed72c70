/*
 * Wraps an optional split limit, read and written under the JSON key "split".
 */
package com.dormenix.payossdk.external.model.auth

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PayOsSdkLimits(
    @SerializedName("split")
    val split: PayOsSdkSplitLimit?
)
