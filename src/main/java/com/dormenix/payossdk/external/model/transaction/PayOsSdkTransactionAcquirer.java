/*
 * Identifies which of the two listed acquirers a transaction belongs to.
 */
package com.dormenix.payossdk.external.model.transaction;

public enum PayOsSdkTransactionAcquirer {
    PAGSEGURO,
    REDE
}
