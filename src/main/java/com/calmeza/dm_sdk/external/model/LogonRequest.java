/*
 * Carries logon credentials, an identification, a security code and a device serial number, plus a
 * timestamp taken when the request is built. The three credentials are fixed at construction and
 * must be non-null.
 */
package com.calmeza.dm_sdk.external.model;

import app.utils.ViewUtilsBase;

import kotlin.jvm.internal.Intrinsics;

public final class LogonRequest {
    private String date;
    /**
     * These three fields are final and have no setters, so a different logon needs a new request;
     * only date can change.
     */
    private final String identification;
    private final String securityCode;
    private final String serialNumber;

    public LogonRequest(String identification, String securityCode, String serialNumber) {
        Intrinsics.checkNotNullParameter(identification, "identification");
        Intrinsics.checkNotNullParameter(securityCode, "securityCode");
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        this.identification = identification;
        this.securityCode = securityCode;
        this.serialNumber = serialNumber;
        // setDate may later replace this timestamp but rejects null.
        this.date = ViewUtilsBase.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'");
    }

    public final String getDate() {
        return this.date;
    }

    public final String getIdentification() {
        return this.identification;
    }

    public final String getSecurityCode() {
        return this.securityCode;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public final void setDate(String date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }
}
