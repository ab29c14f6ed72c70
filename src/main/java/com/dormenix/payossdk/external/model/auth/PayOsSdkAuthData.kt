/*
 * Pairs an auth token with its establishment and an activation code.
 */
package com.dormenix.payossdk.external.model.auth

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson maps activationCode by its own field name.
 */
@Serializable
data class PayOsSdkAuthData(
    @field:SerializedName("token")
    val token: String,
    @field:SerializedName("establishment")
    val establishment: PayOsSdkEstablishment,
    val activationCode: String = ""
)
