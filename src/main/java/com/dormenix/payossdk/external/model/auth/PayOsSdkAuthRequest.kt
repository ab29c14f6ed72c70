/*
 * Auth request holding a code and a gateway, serializable by Gson or kotlinx.serialization.
 */
package com.dormenix.payossdk.external.model.auth

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PayOsSdkAuthRequest(
    @field:SerializedName("code")
    val code: String,
    @field:SerializedName("gateway")
    val gateway: String
)
