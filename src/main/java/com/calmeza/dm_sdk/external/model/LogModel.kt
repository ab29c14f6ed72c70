/*
 * Holds one log entry; id sits outside the constructor, so equals and copy ignore it.
 */
package com.calmeza.dm_sdk.external.model

data class LogModel(
    val tag: String,
    val message: String,
    val type: TypeLog,
    val referenceId: String,
    val timestamp: Long,
    var isSubmitted: Boolean
) {
    var id: Long = 0
}
