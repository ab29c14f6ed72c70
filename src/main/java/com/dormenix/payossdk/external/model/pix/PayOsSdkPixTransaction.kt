/*
 * Bundles a Pix transaction's id, status, emv and endToEnd strings with a Long expirationMs; it
 * has no serialization annotations.
 */
package com.dormenix.payossdk.external.model.pix

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus

data class PayOsSdkPixTransaction(
    val id: String,
    val status: PayOsSdkTransactionStatus,
    val emv: String,
    val endToEnd: String,
    val expirationMs: Long,
)
