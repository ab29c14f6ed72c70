/*
 * Identifies the terminal within a Pix request; Gson writes its fields as serial_number, model and
 * version.
 */
package com.dormenix.payossdk.external.model.pix

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PayOsSdkPixPointOfSale(
    @SerializedName("serial_number") val serialNumber: String,
    @SerializedName("model") val model: String,
    @SerializedName("version") val version: String,
)
