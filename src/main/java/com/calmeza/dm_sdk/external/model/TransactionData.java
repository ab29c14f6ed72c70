/*
 * Identifies the issuer, brand and internal product of a transaction; these three are fixed at
 * construction. The id is a Long that stays null until setId is called.
 */
package com.calmeza.dm_sdk.external.model;

public final class TransactionData {
    private final String BrandId;
    private final long IssuerId;
    private Long id;
    private final String internalProductId;

    /**
     * Parameter order is issuer id, brand id, then product id.
     */
    public TransactionData(long issuerId, String brandId, String internalProductId) {
        this.IssuerId = issuerId;
        this.BrandId = brandId;
        this.internalProductId = internalProductId;
    }

    public final String getBrandId() {
        return this.BrandId;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getInternalProductId() {
        return this.internalProductId;
    }

    public final long getIssuerId() {
        return this.IssuerId;
    }

    public final void setId(Long id) {
        this.id = id;
    }
}
