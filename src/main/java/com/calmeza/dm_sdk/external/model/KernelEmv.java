/*
 * Holds seven optional version strings: one for the contact kernel, one for contactless in general
 * and five for specific contactless brands. All are nullable and freely settable. The no-argument
 * constructor and the masked constructor both delegate to the seven-argument one, which simply
 * stores each value.
 */
package com.calmeza.dm_sdk.external.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KernelEmv {
    private String kernelEmvContact;
    private String kernelEmvContactless;
    private String kernelEmvCtlsAmexExpress;
    private String kernelEmvCtlsDiscover;
    private String kernelEmvCtlsMasterCard;
    private String kernelEmvCtlsPure;
    private String kernelEmvCtlsVisaWave;

    public KernelEmv() {
        // Passes mask 127, which is 1+2+4+8+16+32+64, so every bit is set and all seven fields
        // become null. The null arguments and the marker therefore have no effect.
        this(null, null, null, null, null, null, null, 127, null);
    }

    /**
     * Stores each argument as given, with no null or format checks, so any field may be null.
     */
    public KernelEmv(String kernelEmvContact, String kernelEmvContactless, String kernelEmvCtlsAmexExpress, String kernelEmvCtlsDiscover, String kernelEmvCtlsMasterCard, String kernelEmvCtlsPure, String kernelEmvCtlsVisaWave) {
        this.kernelEmvContact = kernelEmvContact;
        this.kernelEmvContactless = kernelEmvContactless;
        this.kernelEmvCtlsAmexExpress = kernelEmvCtlsAmexExpress;
        this.kernelEmvCtlsDiscover = kernelEmvCtlsDiscover;
        this.kernelEmvCtlsMasterCard = kernelEmvCtlsMasterCard;
        this.kernelEmvCtlsPure = kernelEmvCtlsPure;
        this.kernelEmvCtlsVisaWave = kernelEmvCtlsVisaWave;
    }

    // Each set bit in mask replaces the matching argument with null.
    public /* synthetic */ KernelEmv(String kernelEmvContact, String kernelEmvContactless, String kernelEmvCtlsAmexExpress, String kernelEmvCtlsDiscover, String kernelEmvCtlsMasterCard, String kernelEmvCtlsPure, String kernelEmvCtlsVisaWave, int mask, DefaultConstructorMarker marker) {
        // Bit values follow argument order: 1 contact, 2 contactless, 4 Amex Express, 8 Discover,
        // 16 MasterCard, 32 Pure and 64 Visa Wave. For example, mask 5 (1+4) nulls the contact and
        // Amex Express values and keeps the other five arguments as passed. The marker parameter
        // is never read.
        this((mask & 1) != 0 ? null : kernelEmvContact, (mask & 2) != 0 ? null : kernelEmvContactless, (mask & 4) != 0 ? null : kernelEmvCtlsAmexExpress, (mask & 8) != 0 ? null : kernelEmvCtlsDiscover, (mask & 16) != 0 ? null : kernelEmvCtlsMasterCard, (mask & 32) != 0 ? null : kernelEmvCtlsPure, (mask & 64) != 0 ? null : kernelEmvCtlsVisaWave);
    }

    public final String getKernelEmvContact() {
        return this.kernelEmvContact;
    }

    public final String getKernelEmvContactless() {
        return this.kernelEmvContactless;
    }

    public final String getKernelEmvCtlsAmexExpress() {
        return this.kernelEmvCtlsAmexExpress;
    }

    public final String getKernelEmvCtlsDiscover() {
        return this.kernelEmvCtlsDiscover;
    }

    public final String getKernelEmvCtlsMasterCard() {
        return this.kernelEmvCtlsMasterCard;
    }

    public final String getKernelEmvCtlsPure() {
        return this.kernelEmvCtlsPure;
    }

    public final String getKernelEmvCtlsVisaWave() {
        return this.kernelEmvCtlsVisaWave;
    }

    /**
     * The setters accept null, so a caller can clear one kernel version without touching the
     * others.
     */
    public final void setKernelEmvContact(String kernelEmvContact) {
        this.kernelEmvContact = kernelEmvContact;
    }

    public final void setKernelEmvContactless(String kernelEmvContactless) {
        this.kernelEmvContactless = kernelEmvContactless;
    }

    public final void setKernelEmvCtlsAmexExpress(String kernelEmvCtlsAmexExpress) {
        this.kernelEmvCtlsAmexExpress = kernelEmvCtlsAmexExpress;
    }

    public final void setKernelEmvCtlsDiscover(String kernelEmvCtlsDiscover) {
        this.kernelEmvCtlsDiscover = kernelEmvCtlsDiscover;
    }

    public final void setKernelEmvCtlsMasterCard(String kernelEmvCtlsMasterCard) {
        this.kernelEmvCtlsMasterCard = kernelEmvCtlsMasterCard;
    }

    public final void setKernelEmvCtlsPure(String kernelEmvCtlsPure) {
        this.kernelEmvCtlsPure = kernelEmvCtlsPure;
    }

    public final void setKernelEmvCtlsVisaWave(String kernelEmvCtlsVisaWave) {
        this.kernelEmvCtlsVisaWave = kernelEmvCtlsVisaWave;
    }
}
