/*
 * Holds a terminal management request, pairing an action with a terminal serial number and a
 * free-text type, sent as snake_case JSON keys through Gson.
 */
package com.dormenix.payossdk.external.model.terminal

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PayOsSdkManageTerminalRequest(
    @SerializedName("action")
    val action: PayOsSdkManageTerminalAction,
    @SerializedName("serial_number")
    val serialNumber: String,
    @SerializedName("type")
    val type: String
)
