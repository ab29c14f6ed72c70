/*
 * Holds the state of a terminal: whether it is initialized, its serial number, and its product,
 * table, BIN and general-parameter versions. It also holds the time of its last table update, a
 * merchant code and a logical number. The merchant code, logical number and timestamp start as
 * empty strings, and their setters reject null. All the other strings start null and accept null.
 */
package com.calmeza.dm_sdk.external.model;

import kotlin.jvm.internal.Intrinsics;

public final class Device {
    /**
     * binVersion, like the other version strings, is stored as a plain string with no format
     * imposed here.
     */
    private String binVersion;
    private String generalParameterVersion;
    /**
     * Defaults to false until setInitialized(true) is called. It is read through isInitialized
     * rather than a get method.
     */
    private boolean isInitialized;
    /**
     * lastTableUpdate is kept as free text; nothing here parses or validates it.
     */
    private String lastTableUpdate;
    /**
     * These three fields start empty rather than null, so readers can compare or concatenate them
     * without a null check. Their setters keep that rule.
     */
    private String logicalNumber = "";
    private String merchantCode = "";
    private String productVersion;
    private String serialNumber;
    private String tableVersion;
    private String timestamp = "";

    public final String getBinVersion() {
        return this.binVersion;
    }

    public final String getGeneralParameterVersion() {
        return this.generalParameterVersion;
    }

    public final String getLastTableUpdate() {
        return this.lastTableUpdate;
    }

    public final String getLogicalNumber() {
        return this.logicalNumber;
    }

    public final String getMerchantCode() {
        return this.merchantCode;
    }

    public final String getProductVersion() {
        return this.productVersion;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public final String getTableVersion() {
        return this.tableVersion;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final boolean isInitialized() {
        return this.isInitialized;
    }

    public final void setBinVersion(String binVersion) {
        this.binVersion = binVersion;
    }

    public final void setGeneralParameterVersion(String generalParameterVersion) {
        this.generalParameterVersion = generalParameterVersion;
    }

    public final void setInitialized(boolean isInitialized) {
        this.isInitialized = isInitialized;
    }

    public final void setLastTableUpdate(String lastTableUpdate) {
        this.lastTableUpdate = lastTableUpdate;
    }

    public final void setLogicalNumber(String logicalNumber) {
        Intrinsics.checkNotNullParameter(logicalNumber, "<set-?>");
        this.logicalNumber = logicalNumber;
    }

    public final void setMerchantCode(String merchantCode) {
        Intrinsics.checkNotNullParameter(merchantCode, "<set-?>");
        this.merchantCode = merchantCode;
    }

    public final void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public final void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public final void setTableVersion(String tableVersion) {
        this.tableVersion = tableVersion;
    }

    public final void setTimestamp(String timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "<set-?>");
        this.timestamp = timestamp;
    }
}
