/*
 * Carries an establishment's identity, contact, merchant and address data, with Gson reading and
 * writing each property under its snake_case JSON key.
 */
package com.dormenix.payossdk.external.model.auth

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Only lastName and limits are nullable; every other property needs a value when constructed.
 */
@Serializable
data class PayOsSdkEstablishment(
    @SerializedName("document")
    val document: String,

    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("last_name")
    val lastName: String?,

    @SerializedName("soft_descriptor")
    val softDescriptor: String,

    @SerializedName("phone_number")
    val phoneNumber: String,

    @SerializedName("mcc")
    val mcc: String,

    @SerializedName("merchant_id")
    val merchantId: String,

    @SerializedName("address")
    val address: PayOsSdkAddress,

    @SerializedName("limits")
    val limits: PayOsSdkLimits?
)
