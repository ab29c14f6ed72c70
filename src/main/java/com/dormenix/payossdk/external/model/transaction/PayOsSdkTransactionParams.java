/*
 * Mutable request parameters for starting a payment: amount, credit type, SDK transaction type and
 * an optional installment count. Values come from the four-argument constructor or the setters.
 * getTypeTransaction returns the stored type already translated into the imported library's
 * TypeTransaction, and no getter returns the stored PayOsSdkTransactionType itself.
 */
package com.dormenix.payossdk.external.model.transaction;

import com.calmeza.dm_sdk.external.model.CreditType;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

public final class PayOsSdkTransactionParams {

    private long amount;
    private CreditType creditType;
    private PayOsSdkTransactionType typeTransaction;
    /**
     * Nullable, and null by default, unlike the primitive installments count kept by
     * PayOsSdkTransactionStore.
     */
    private Integer installment;

    public PayOsSdkTransactionParams(long amount, CreditType creditType, PayOsSdkTransactionType typeTransaction, Integer installment) {
        super();
        this.amount = amount;
        this.creditType = creditType;
        this.typeTransaction = typeTransaction;
        this.installment = installment;
    }

    public PayOsSdkTransactionParams() {
        // Defaults are a zero amount, CreditType.NO_INSTALLMENT, type NONE and a null installment,
        // so getTypeTransaction yields TypeTransaction.NONE until a type is set.
        this(0L, CreditType.NO_INSTALLMENT, PayOsSdkTransactionType.NONE, null);
    }

    public final long getAmount() {
        return this.amount;
    }

    public final void setAmount(long amount) {
        this.amount = amount;
    }

    public final CreditType getCreditType() {
        return this.creditType;
    }

    public final void setCreditType(CreditType creditType) {
        this.creditType = creditType;
    }

    public final Integer getInstallment() {
        return this.installment;
    }

    public final void setInstallment(Integer installment) {
        this.installment = installment;
    }

    // Maps the SDK transaction type onto the device SDK's transaction type
    public final TypeTransaction getTypeTransaction() {
        // typeTransaction must be non-null, since a switch on null throws NullPointerException;
        // for example PIX maps to TypeTransaction.PIX.
        switch (this.typeTransaction) {
            case CREDIT -> {
                return TypeTransaction.CREDIT;
            }
            case DEBIT -> {
                return TypeTransaction.DEBIT;
            }
            case PIX -> {
                return TypeTransaction.PIX;
            }
            // Of the current constants only NONE reaches this branch; any constant later added to
            // PayOsSdkTransactionType also lands here unless it gets its own case.
            default -> {
                return TypeTransaction.NONE;
            }
        }
    }

    public final void setTypeTransaction(PayOsSdkTransactionType transactionType) {
        this.typeTransaction = transactionType;
    }
}
