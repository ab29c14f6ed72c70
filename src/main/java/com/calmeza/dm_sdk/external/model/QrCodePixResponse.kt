/*
 * Models a Pix QR code reply: an error flag, a numeric code and messages, plus an optional payload
 * with the QR code, transaction id, expiration and status.
 */
package com.calmeza.dm_sdk.external.model

data class QrCodePixResponse(
    val error: Boolean = true,
    val code: Int = 0,
    val messages: List<String>,
    val payload: QrCodePixResponsePayload?
) {

    override fun toString(): String {
        return "QrCodePixResponse(error=$error, code=$code, messages=$messages, payload=$payload)"
    }


    data class QrCodePixResponsePayload(
        val qrcode: String,
        val txId: String,
        val expiration: Long,
        val status: PixStatusEnum?
    ) {
        override fun toString(): String {
            return "QrCodePixResponsePayload(qrcode=$qrcode, txId=$txId, expiration=$expiration, status=$status)"
        }
    }

}
