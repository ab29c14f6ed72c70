/*
 * Payment methods a transaction can use, each with a display label; NONE is the
 * PayOsSdkTransactionParams default and maps to TypeTransaction.NONE.
 */
package com.dormenix.payossdk.external.model.transaction;

public enum PayOsSdkTransactionType {

    DEBIT("Débito"),
    CREDIT("Crédito"),
    PIX("Pix"),
    NONE("Nenhum");

    private final String displayName;

    PayOsSdkTransactionType(String displayName) {
        this.displayName = displayName;
    }

    public final String getDisplayName() {
        return displayName;
    }
}
