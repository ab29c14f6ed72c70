/*
 * Mutable settings a caller fills in before starting a transaction. Each field has a getter and a
 * setter, and a field that is never set keeps the default declared here.
 */
package com.calmeza.dm_sdk.external.model;

import android.graphics.Bitmap;

public final class TransactionParams {
    private long amount;
    private CreditType creditType;
    /**
     * Null until set, as are creditType and logo, so unboxing installment without a null check can
     * throw NullPointerException.
     */
    private Integer installment;
    /**
     * isPreAuth and isTyped both start false.
     */
    private boolean isPreAuth;
    private boolean isTyped;
    private Bitmap logo;
    /**
     * Starts at 60 and stays there unless setTimeoutApi changes it.
     */
    private long timeoutApi = 60;
    /**
     * Starts as NONE rather than null, so getType returns null only after setType(null).
     */
    private TypeTransaction type = TypeTransaction.NONE;
    /**
     * Receipts print unless setPrintReceipt(false) is called.
     */
    private boolean printReceipt = true;
    /**
     * Interest type defaults to MERCHANT.
     */
    private InterestType interestType = InterestType.MERCHANT;

    public final long getAmount() {
        return this.amount;
    }

    public final CreditType getCreditType() {
        return this.creditType;
    }

    public final Integer getInstallment() {
        return this.installment;
    }

    public final InterestType getInterestType() {
        return this.interestType;
    }

    public final Bitmap getLogo() {
        return this.logo;
    }

    public final boolean getPrintReceipt() {
        return this.printReceipt;
    }

    public final long getTimeoutApi() {
        return this.timeoutApi;
    }

    public final TypeTransaction getType() {
        return this.type;
    }

    public final boolean isPreAuth() {
        return this.isPreAuth;
    }

    public final boolean isTyped() {
        return this.isTyped;
    }

    public final void setAmount(long amount) {
        this.amount = amount;
    }

    public final void setCreditType(CreditType creditType) {
        this.creditType = creditType;
    }

    public final void setInstallment(Integer installment) {
        this.installment = installment;
    }

    public final void setInterestType(InterestType interestType) {
        this.interestType = interestType;
    }

    public final void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public final void setPreAuth(boolean isPreAuth) {
        this.isPreAuth = isPreAuth;
    }

    public final void setPrintReceipt(boolean printReceipt) {
        this.printReceipt = printReceipt;
    }

    public final void setTimeoutApi(long timeoutApi) {
        this.timeoutApi = timeoutApi;
    }

    public final void setType(TypeTransaction type) {
        this.type = type;
    }

    public final void setTyped(boolean isTyped) {
        this.isTyped = isTyped;
    }
}
