/*
 * Request body for creating a Pix charge, with an amount, origin, point of sale, and an optional
 * split that may be null.
 */
package com.dormenix.payossdk.external.model.pix

import com.google.gson.annotations.SerializedName
import com.dormenix.payossdk.external.model.split.PayOsSdkSplit
import kotlinx.serialization.Serializable

/**
 * Gson reads the SerializedName keys; kotlinx serialization ignores them and uses property names.
 */
@Serializable
data class PayOsSdkCreatePixRequest(
    @SerializedName("amount") val amount: Long,
    @SerializedName("origin") val origin: String,
    @SerializedName("point_of_sale") val pointOfSale: PayOsSdkPixPointOfSale,
    @SerializedName("split") val split: PayOsSdkSplit?,
)
