/*
 * Carries the terminal model, serial number, and SDK version in raw and formatted form.
 */
package com.dormenix.payossdk.external.model.device

data class PayOsSdkDeviceInfo(
    val model: String,
    val serialNumber: String,
    val sdkVersion: String,
    val sdkVersionFormatted: String,
)
