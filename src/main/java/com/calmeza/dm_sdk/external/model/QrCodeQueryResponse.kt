/*
 * Models the reply to a QR code query: an error flag, a numeric code and messages, plus an
 * optional payload with QR code, status, transaction id and amount.
 */
package com.calmeza.dm_sdk.external.model

data class QrCodeQueryResponse(
    val error: Boolean = true,
    val code: Int = 0,
    val messages: List<String>,
    val payload: QrCodeQueryResponsePayload?
) {

    override fun toString(): String {
        return "QrCodeQueryResponse(error=$error, code=$code, messages=$messages, payload=$payload)"
    }

    /**
     * Unlike the Pix payload, status is non-null here and amount may be null.
     */
    data class QrCodeQueryResponsePayload(
        val qrcode: String,
        val status: PixStatusEnum,
        val txId: String,
        val amount: Double?
    ) {
        override fun toString(): String {
            return "QrCodeQueryResponsePayload(qrcode=$qrcode, status=$status, txId=$txId, amount=$amount)"
        }
    }
}
