/*
 * Postal address model for Gson and kotlinx.serialization, in which only number may be null.
 */
package com.dormenix.payossdk.external.model.auth

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PayOsSdkAddress(
    @field:SerializedName("street")
    val street: String,
    @field:SerializedName("number")
    val number: String?,
    @field:SerializedName("neighborhood")
    val neighborhood: String,
    @field:SerializedName("city")
    val city: String,
    @field:SerializedName("state")
    val state: String,
    @field:SerializedName("zip_code")
    val zipCode: String
)
