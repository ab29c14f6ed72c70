/*
 * Internal value pairing an API error message with its code enum and integer status.
 */
package com.dormenix.payossdk.internal.model.api

internal data class PayOsSdkApiError(val message: String, val code: PayOsSdkApiErrorCodes, val status: Int)
