/*
 * Describes a cancellation of the transaction identified by nsu, as a mutable bean. Its
 * constructor requires nsu and fills in a timestamp, an empty encrypted block and an all-null
 * KernelEmv. Unlike an advice request, it has no amount, type or installment, but it has a count.
 * logicalNumber and merchantCode start null, and their setters accept null.
 */
package com.calmeza.dm_sdk.external.model;

import app.utils.ViewUtilsBase;

import kotlin.jvm.internal.Intrinsics;

public final class CancellationRequest {
    private TransactionRequest.Card card;
    /**
     * count defaults to 0 until setCount is called, and nothing here limits its range.
     */
    private long count;
    private String date;
    private TransactionRequest.EncryptedBlock encryptedData;
    private String getInfo;
    private KernelEmv kernelEmv;
    private Boolean keySlotEmpty;
    private String logicalNumber;
    private String merchantCode;
    private String nsu;

    public CancellationRequest(String nsu) {
        // nsu is checked here and again in setNsu, so it is never null.
        Intrinsics.checkNotNullParameter(nsu, "nsu");
        this.nsu = nsu;
        // The timestamp is stamped at construction with the same pattern the other requests use.
        // setDate can replace it but rejects null.
        this.date = ViewUtilsBase.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'");
        this.encryptedData = new TransactionRequest.EncryptedBlock();
        // Mask 127 clears all seven kernel fields to null, the same result as the no-argument
        // KernelEmv constructor.
        this.kernelEmv = new KernelEmv(null, null, null, null, null, null, null, 127, null);
    }

    public final TransactionRequest.Card getCard() {
        return this.card;
    }

    public final long getCount() {
        return this.count;
    }

    public final String getDate() {
        return this.date;
    }

    public final TransactionRequest.EncryptedBlock getEncryptedData() {
        return this.encryptedData;
    }

    public final String getGetInfo() {
        return this.getInfo;
    }

    public final KernelEmv getKernelEmv() {
        return this.kernelEmv;
    }

    public final Boolean getKeySlotEmpty() {
        return this.keySlotEmpty;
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

    public final void setCount(long count) {
        this.count = count;
    }

    public final void setDate(String date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final void setEncryptedData(TransactionRequest.EncryptedBlock encryptedData) {
        this.encryptedData = encryptedData;
    }

    public final void setGetInfo(String getInfo) {
        this.getInfo = getInfo;
    }

    public final void setKernelEmv(KernelEmv kernelEmv) {
        Intrinsics.checkNotNullParameter(kernelEmv, "<set-?>");
        this.kernelEmv = kernelEmv;
    }

    public final void setKeySlotEmpty(Boolean keySlotEmpty) {
        this.keySlotEmpty = keySlotEmpty;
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
