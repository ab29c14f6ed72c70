/*
 * Pix QR code request values; only amount and pixMessage are mutable.
 */
package com.calmeza.dm_sdk.external.model

data class QrCodePixRequest(
    val logicalNumber: String,
    val merchantCode: String,
    var amount: Double?,
    var pixMessage: String?,
    val productId: String?
)
