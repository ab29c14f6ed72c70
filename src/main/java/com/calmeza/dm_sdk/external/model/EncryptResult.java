/*
 * Collects the output of an encryption step: encrypted PAN and track data, each with its own KSN,
 * plus an IV, key identifiers, a working key, a challenge, a data block and an error flag. error
 * starts true, so a result counts as failed until something explicitly calls setError(false).
 */
package com.calmeza.dm_sdk.external.model;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptResult {
    private String challenge;
    private String data;
    /**
     * Because this defaults to true, a result that is never filled in reads as an error rather
     * than as success.
     */
    private boolean error = true;
    /**
     * iv and the six PAN and track strings start empty rather than null. Only setIv rejects null,
     * so the PAN and track fields can still become null through their setters.
     */
    private String iv = "";
    private String keyId;
    /**
     * keySlotEmpty is a nullable Boolean with three states: true, false, and null when never set.
     */
    private Boolean keySlotEmpty;
    private String panEncrypted = "";
    private String panKsn = "";
    private String track1Encrypted = "";
    private String track1Ksn = "";
    private String track2Encrypted = "";
    private String track2Ksn = "";
    /**
     * workingKey, keyId, challenge and data start null, and their setters accept null.
     */
    private String workingKey;

    public final String getChallenge() {
        return this.challenge;
    }

    public final String getData() {
        return this.data;
    }

    public final boolean getError() {
        return this.error;
    }

    public final String getIv() {
        return this.iv;
    }

    public final String getKeyId() {
        return this.keyId;
    }

    public final Boolean getKeySlotEmpty() {
        return this.keySlotEmpty;
    }

    public final String getPanEncrypted() {
        return this.panEncrypted;
    }

    public final String getPanKsn() {
        return this.panKsn;
    }

    public final String getTrack1Encrypted() {
        return this.track1Encrypted;
    }

    public final String getTrack1Ksn() {
        return this.track1Ksn;
    }

    public final String getTrack2Encrypted() {
        return this.track2Encrypted;
    }

    public final String getTrack2Ksn() {
        return this.track2Ksn;
    }

    public final String getWorkingKey() {
        return this.workingKey;
    }

    public final void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setError(boolean error) {
        this.error = error;
    }

    public final void setIv(String iv) {
        Intrinsics.checkNotNullParameter(iv, "<set-?>");
        this.iv = iv;
    }

    public final void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public final void setKeySlotEmpty(Boolean keySlotEmpty) {
        this.keySlotEmpty = keySlotEmpty;
    }

    public final void setPanEncrypted(String panEncrypted) {
        this.panEncrypted = panEncrypted;
    }

    public final void setPanKsn(String panKsn) {
        this.panKsn = panKsn;
    }

    public final void setTrack1Encrypted(String track1Encrypted) {
        this.track1Encrypted = track1Encrypted;
    }

    public final void setTrack1Ksn(String track1Ksn) {
        this.track1Ksn = track1Ksn;
    }

    public final void setTrack2Encrypted(String track2Encrypted) {
        this.track2Encrypted = track2Encrypted;
    }

    public final void setTrack2Ksn(String track2Ksn) {
        this.track2Ksn = track2Ksn;
    }

    public final void setWorkingKey(String workingKey) {
        this.workingKey = workingKey;
    }
}
