/*
 * Confirms the transaction identified by nsu, carrying only the card, merchant code, logical
 * number and a construction-time timestamp. nsu and date must be non-null. card, logicalNumber and
 * merchantCode start null, and their setters accept null.
 */
package com.calmeza.dm_sdk.external.model;

import app.utils.ViewUtilsBase;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationRequest {
    private TransactionRequest.Card card;
    private String date;
    private String logicalNumber;
    private String merchantCode;
    private String nsu;

    public ConfirmationRequest(String nsu) {
        Intrinsics.checkNotNullParameter(nsu, "nsu");
        this.nsu = nsu;
        // The timestamp is fixed when the object is built. A confirmation created early and sent
        // later still carries its creation time unless setDate changes it.
        this.date = ViewUtilsBase.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'");
    }

    public final TransactionRequest.Card getCard() {
        return this.card;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getLogicalNumber() {
        return this.logicalNumber;
    }

    public final String getMerchantCode() {
        return this.merchantCode;
    }

    public final String getNsu() {
        return this.nsu;
    }

    public final void setCard(TransactionRequest.Card card) {
        this.card = card;
    }

    public final void setDate(String date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final void setLogicalNumber(String logicalNumber) {
        this.logicalNumber = logicalNumber;
    }

    public final void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public final void setNsu(String nsu) {
        Intrinsics.checkNotNullParameter(nsu, "<set-?>");
        this.nsu = nsu;
    }
}
