package com.calmeza.dm_sdk.external.model;

/**
 * States of a stored connector transaction, in the order of the switch tables in EnumMappings.
 */
public enum TransactionStatus {
    CONFIRMED,
    UNDONE,
    PENDING,
    PENDING_CONFIRMATION,
    PENDING_UNDO,
    REJECTED,
    CANCELLED,
    PENDING_CANCELLATION
}
