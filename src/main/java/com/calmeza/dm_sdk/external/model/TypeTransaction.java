package com.calmeza.dm_sdk.external.model;

/**
 * Transaction types of the connector, with the Portuguese label shown in the type menu.
 */
public enum TypeTransaction {
    DEBIT("Débito"),
    CREDIT("Crédito"),
    VOUCHER("Voucher"),
    PIX("Pix"),
    PICPAY("PicPay"),
    NONE("Nenhum");

    private final String displayName;

    TypeTransaction(String displayName) {
        this.displayName = displayName;
    }

    public final String getDisplayName() {
        return displayName;
    }
}
