/*
 * Receives connector results: implementers must define onApproved and onError, while onRequest and
 * onMessage default to doing nothing.
 */
package com.calmeza.dm_sdk.external.model

import app.emv.DisplayState
import app.emv.PinpadStatus

interface ConnectorCallback {
    fun onRequest(requestFlowEnum: RequestFlowEnum, data: Any?) {
        //Empty Function
    }

    fun onApproved(data: Any? = null)
    fun onMessage(notificationType: DisplayState, message: String) {
        //Empty Function
    }

    fun onError(status: PinpadStatus, messages: List<String>, code: Int? = null)
}
