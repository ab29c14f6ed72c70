/*
 * Holds the fields of an advice message for the transaction identified by nsu, as a mutable bean
 * whose constructor fills in defaults. A fresh request has type NONE, zero installments, empty
 * strings, an all-null KernelEmv, an empty encrypted block and a timestamp taken at construction.
 * Callers then fill the remaining fields through the setters. amount starts at 0, and card,
 * getInfo and keySlotEmpty start as null.
 */
package com.calmeza.dm_sdk.external.model;

import app.utils.ViewUtilsBase;

import kotlin.jvm.internal.Intrinsics;

public final class AdviceRequest {
    private long amount;
    private TransactionRequest.Card card;
    private String date;
    private TransactionRequest.EncryptedBlock encryptedData;
    private String getInfo;
    private Integer installment;
    private KernelEmv kernelEmv;
    private Boolean keySlotEmpty;
    private String logicalNumber;
    private String merchantCode;
    private String nsu;
    private String productId;
    private TypeTransaction type;

    /**
     * nsu is stored as given, with no null check, so it may be null here.
     */
    public AdviceRequest(String nsu) {
        this.nsu = nsu;
        this.type = TypeTransaction.NONE;
        this.installment = 0;
        this.logicalNumber = "";
        // Mask 127 sets all seven low bits (1+2+4+8+16+32+64), so every kernel field starts as
        // null. setKernelEmv rejects null, so this reference itself never becomes null.
        this.kernelEmv = new KernelEmv(null, null, null, null, null, null, null, 127, null);
        this.merchantCode = "";
        this.productId = "";
        this.encryptedData = new TransactionRequest.EncryptedBlock();
        // The date is captured when the request is built, not when it is sent. A request held
        // before sending keeps the older time unless setDate replaces it.
        this.date = ViewUtilsBase.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'");
    }

    public final long getAmount() {
        return this.amount;
    }

    public final TransactionRequest.Card getCard() {
        return this.card;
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

    public final Integer getInstallment() {
        return this.installment;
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

    public final String getProductId() {
        return this.productId;
    }

    public final TypeTransaction getType() {
        return this.type;
    }

    public final void setAmount(long amount) {
        this.amount = amount;
    }

    public final void setCard(TransactionRequest.Card card) {
        this.card = card;
    }

    public final void setDate(String date) {
        // This setter rejects null with an exception, as do the setters for kernelEmv,
        // logicalNumber, merchantCode, productId and type. The other setters accept null.
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final void setEncryptedData(TransactionRequest.EncryptedBlock encryptedData) {
        this.encryptedData = encryptedData;
    }

    public final void setGetInfo(String getInfo) {
        this.getInfo = getInfo;
    }

    public final void setInstallment(Integer installment) {
        this.installment = installment;
    }

    public final void setKernelEmv(KernelEmv kernelEmv) {
        Intrinsics.checkNotNullParameter(kernelEmv, "<set-?>");
        this.kernelEmv = kernelEmv;
    }

    public final void setKeySlotEmpty(Boolean keySlotEmpty) {
        this.keySlotEmpty = keySlotEmpty;
    }

    public final void setLogicalNumber(String logicalNumber) {
        Intrinsics.checkNotNullParameter(logicalNumber, "<set-?>");
        this.logicalNumber = logicalNumber;
    }

    public final void setMerchantCode(String merchantCode) {
        Intrinsics.checkNotNullParameter(merchantCode, "<set-?>");
        this.merchantCode = merchantCode;
    }

    public final void setNsu(String nsu) {
        this.nsu = nsu;
    }

    public final void setProductId(String productId) {
        Intrinsics.checkNotNullParameter(productId, "<set-?>");
        this.productId = productId;
    }

    public final void setType(TypeTransaction type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
