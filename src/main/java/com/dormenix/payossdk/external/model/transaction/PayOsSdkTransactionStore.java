/*
 * Mutable record of one payment transaction. The sale's nsuRequest, amount, type and installment
 * count are fixed at construction. Status, acquirer responses, EMV data, key material, card
 * details, receipt text and the expiration, cloud-sync and cancellation timestamps are all filled
 * in later through setters. equals and hashCode both cover every field, so two stores match only
 * when all captured data match. Because hashCode reads the mutable fields and dereferences some of
 * them without null checks, the values passed to certain setters decide whether an instance can
 * still be hashed.
 */
package com.dormenix.payossdk.external.model.transaction;

import app.emv.CardReaderType;

import com.calmeza.dm_sdk.external.model.AuthTypeEnum;
import com.calmeza.dm_sdk.external.model.ParameterResponse.EncryptMode;
import com.calmeza.dm_sdk.external.model.ReasonUndoEnum;

import java.util.Objects;

public final class PayOsSdkTransactionStore {

    /**
     * amount, typeTransaction, installments and nsuRequest are final and have getters only, so a
     * store's sale data cannot change after construction; a different amount or type needs a new
     * instance.
     */
    private final long amount;
    /**
     * Unlike the other sale values, date can be reset through setDate; it takes part in equals and
     * hashCode, so changing it changes both.
     */
    private long date;
    private final PayOsSdkTransactionType typeTransaction;
    private final int installments;
    /**
     * Starts as the constructor's status; hashCode calls transactionStatus.hashCode() directly, so
     * this must not be null whenever the store is hashed.
     */
    private PayOsSdkTransactionStatus transactionStatus;
    private String issuerScriptsResults;
    private String track2;
    /**
     * The constructor sets this to an empty string rather than leaving it null, because hashCode
     * dereferences acquirerName without a null check.
     */
    private String acquirerName;
    private String emvDataFirst;
    private String emvDataSecond;
    private String logicalNumber;
    private String authAcquirer;
    private String nsuResponse;
    private String nsuAcquirer;
    private String nsuAcquirerCancellation;
    private String tID;
    /**
     * Final and hashed without a null check, so the constructor must be given a non-null
     * nsuRequest or every later hashCode call throws NullPointerException.
     */
    private final String nsuRequest;
    /**
     * Primitive boolean, so false until setPreAuth is called; read through isPreAuth().
     */
    private boolean isPreAuth;
    private String merchantCode;
    private String keyId;
    private String workingKey;
    private CardReaderType entryMode;
    private String challenge;
    /**
     * Nullable Integer: equals compares it with Objects.equals and hashCode folds its intValue, or
     * 0 when null, so null and 0 hash alike but are not equal.
     */
    private Integer indexKeyData;
    /**
     * Starts at EncryptMode.NONE from the constructor and is hashed without a null check, so it
     * must stay non-null.
     */
    private EncryptMode encryptMode;
    private AuthTypeEnum authentication;
    private String cardHolderName;
    private String brand;
    /**
     * Starts at ReasonUndoEnum.TIME_OUT rather than null, so a new store already carries a reason
     * until setReasonUndo replaces it.
     */
    private ReasonUndoEnum reasonUndo;
    private String hashCard;
    private boolean printReceipt;
    private String gatewayKey;
    /**
     * expiration, syncedToCloudAt and cancelledAt are boxed Longs left null until set; a null
     * equals only null and adds 0 to the hash.
     */
    private Long expiration;
    private Long syncedToCloudAt;
    private Long cancelledAt;
    private String panMasked;
    private String transactionReceipt;

    /**
     * Parameter order is nsuRequest, amount, type, installments, status, date; for example ("r1",
     * 1500L, CREDIT, 3, PENDING, now) yields a pending three-installment credit store with the
     * optional fields null or at the defaults below.
     */
    public PayOsSdkTransactionStore(String nsuRequest, long amount, PayOsSdkTransactionType typeTransaction, int installments, PayOsSdkTransactionStatus transactionStatus, long date) {
        super();

        this.amount = amount;
        this.date = date;
        this.nsuRequest = nsuRequest;
        this.typeTransaction = typeTransaction;
        this.installments = installments;
        this.transactionStatus = transactionStatus;
        // These defaults keep encryptMode and acquirerName non-null for hashCode and give
        // reasonUndo and printReceipt known starting values.
        this.reasonUndo = ReasonUndoEnum.TIME_OUT;
        this.printReceipt = false;
        this.encryptMode = EncryptMode.NONE;
        this.acquirerName = "";
    }

    public final long getAmount() {
        return this.amount;
    }

    public final long getDate() {
        return this.date;
    }

    public final void setDate(long date) {
        this.date = date;
    }

    public final String getNsuRequest() {
        return this.nsuRequest;
    }

    public final PayOsSdkTransactionType getTypeTransaction() {
        return this.typeTransaction;
    }

    /**
     * Primitive count fixed at construction, so unlike PayOsSdkTransactionParams.getInstallment it
     * never returns null.
     */
    public final int getInstallments() {
        return this.installments;
    }

    public final PayOsSdkTransactionStatus getTransactionStatus() {
        return this.transactionStatus;
    }

    /**
     * Accepts null, but a null status then makes hashCode throw; equals still works because enums
     * are compared with ==.
     */
    public final void setTransactionStatus(PayOsSdkTransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public final String getNsuResponse() {
        return this.nsuResponse;
    }

    public final void setNsuResponse(String nsuResponse) {
        this.nsuResponse = nsuResponse;
    }

    public final String getTransactionReceipt() {
        return this.transactionReceipt;
    }

    public final void setTransactionReceipt(String receipt) {
        this.transactionReceipt = receipt;
    }


    public final String getEmvDataSecond() { return emvDataSecond; }

    public final void setEmvDataSecond(String emvDataSecond) { this.emvDataSecond = emvDataSecond; }

    public final ReasonUndoEnum getReasonUndo() {
        return this.reasonUndo;
    }

    public final void setReasonUndo(ReasonUndoEnum reasonUndo) {
        this.reasonUndo = reasonUndo;
    }

    public final String getTrack2() {
        return this.track2;
    }

    public final void setTrack2(String track2) {
        this.track2 = track2;
    }

    public final String getAcquirerName() {
        return this.acquirerName;
    }

    /**
     * A null here is stored as-is, and hashCode then throws because acquirerName is hashed
     * directly.
     */
    public final void setAcquirerName(String acquirerName) {
        this.acquirerName = acquirerName;
    }

    public final String getEmvDataFirst() {
        return this.emvDataFirst;
    }

    public final void setEmvDataFirst(String emvDataFirst) {
        this.emvDataFirst = emvDataFirst;
    }

    public final String getLogicalNumber() {
        return this.logicalNumber;
    }

    public final void setLogicalNumber(String logicalNumber) {
        this.logicalNumber = logicalNumber;
    }

    public final boolean isPreAuth() {
        return this.isPreAuth;
    }

    public final void setPreAuth(boolean isPreAuth) {
        this.isPreAuth = isPreAuth;
    }

    public final String getAuthAcquirer() {
        return this.authAcquirer;
    }

    public final void setAuthAcquirer(String authAcquirer) {
        this.authAcquirer = authAcquirer;
    }

    public final boolean getPrintReceipt() {
        return this.printReceipt;
    }

    public final void setPrintReceipt(boolean printReceipt) {
        this.printReceipt = printReceipt;
    }

    public final String getNsuAcquirer() {
        return this.nsuAcquirer;
    }

    public final void setNsuAcquirer(String nsuAcquirer) {
        this.nsuAcquirer = nsuAcquirer;
    }

    public final String getNsuAcquirerCancellation() {
        return this.nsuAcquirerCancellation;
    }

    public final void setNsuAcquirerCancellation(String nsuAcquirerCancellation) {
        this.nsuAcquirerCancellation = nsuAcquirerCancellation;
    }

    public final String getTID() {
        return this.tID;
    }

    public final void setTID(String tID) {
        this.tID = tID;
    }

    public final String getMerchantCode() {
        return this.merchantCode;
    }

    public final void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public final String getKeyId() {
        return this.keyId;
    }

    public final void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public final String getWorkingKey() {
        return this.workingKey;
    }

    public final void setWorkingKey(String workingKey) {
        this.workingKey = workingKey;
    }

    public final CardReaderType getEntryMode() {
        return this.entryMode;
    }

    public final void setEntryMode(CardReaderType entryMode) {
        this.entryMode = entryMode;
    }

    public final String getChallenge() {
        return this.challenge;
    }

    public final void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    /**
     * May return null, so unboxing the result straight into an int throws NullPointerException.
     */
    public final Integer getIndexKeyData() {
        return this.indexKeyData;
    }

    public final void setIndexKeyData(Integer indexKeyData) {
        this.indexKeyData = indexKeyData;
    }

    public final EncryptMode getEncryptMode() {
        return this.encryptMode;
    }

    /**
     * Same rule as acquirerName: null is stored, but hashCode then throws.
     */
    public final void setEncryptMode(EncryptMode encryptMode) {
        this.encryptMode = encryptMode;
    }

    public final AuthTypeEnum getAuthentication() {
        return this.authentication;
    }

    public final void setAuthentication(AuthTypeEnum authentication) {
        this.authentication = authentication;
    }

    public final String getCardHolderName() {
        return this.cardHolderName;
    }

    public final void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public final String getIssuerScriptsResults() {
        return this.issuerScriptsResults;
    }

    public final void setIssuerScriptsResults(String issuerScriptsResults) {
        this.issuerScriptsResults = issuerScriptsResults;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final String getHashCard() { return this.hashCard; }

    public final void setHashCard(String hashCard) { this.hashCard = hashCard; }

    public final String getGatewayKey() {
        return gatewayKey;
    }

    public final void setGatewayKey(String gatewayKey) {
        this.gatewayKey = gatewayKey;
    }

    public final Long getExpiration() {
        return this.expiration;
    }

    public final void setExpiration(Long expiration) {
        this.expiration = expiration;
    }

    public final Long getSyncedToCloudAt() {
        return this.syncedToCloudAt;
    }

    public final void setSyncedToCloudAt(Long syncedToCloudAt) {
        this.syncedToCloudAt = syncedToCloudAt;
    }

    public final Long getCancelledAt() {
        return this.cancelledAt;
    }

    public final void setCancelledAt(Long cancelledAt) {
        this.cancelledAt = cancelledAt;
    }

    public final String getPanMasked() {
        return this.panMasked;
    }

    public final void setPanMasked(String panMasked) {
        this.panMasked = panMasked;
    }

    /**
     * Requires the exact same class and compares every field that hashCode folds.
     * A new field has to be placed deliberately in both equals and hashCode.
     */
    @Override
    public boolean equals(Object other) {
        // The same instance is equal without any field comparison.
        if (this == other) {
            return true;
        } else if (other != null && PayOsSdkTransactionStore.class.equals(other.getClass())) {
            PayOsSdkTransactionStore store = (PayOsSdkTransactionStore)other;
            // Nullable references use Objects.equals, which treats two nulls as equal; enums and
            // primitives use == because each enum constant is a single instance.
            if (!Objects.equals(this.nsuRequest, store.nsuRequest)) {
                return false;
            } else if (this.amount != store.amount) {
                return false;
            } else if (this.typeTransaction != store.typeTransaction) {
                return false;
            } else if (this.installments != store.installments) {
                return false;
            } else if (this.transactionStatus != store.transactionStatus) {
                return false;
            } else if (this.date != store.date) {
                return false;
            } else if (!Objects.equals(this.nsuResponse, store.nsuResponse)) {
                return false;
            } else if (!Objects.equals(this.emvDataSecond, store.emvDataSecond)) { return false;
            } else if (this.reasonUndo != store.reasonUndo) {
                return false;
            } else if (!Objects.equals(this.transactionReceipt, store.transactionReceipt)) {
                return false;
            } else if (!Objects.equals(this.track2, store.track2)) {
                return false;
            } else if (!Objects.equals(this.brand, store.brand)) {
                return false;
            } else if (this.authentication != store.authentication) {
                return false;
            } else if (this.entryMode != store.entryMode) {
                return false;
            } else if (!Objects.equals(this.emvDataFirst, store.emvDataFirst)) {
                return false;
            } else if (!Objects.equals(this.expiration, store.expiration)) {
                return false;
            } else if (!Objects.equals(this.gatewayKey, store.gatewayKey)) {
                return false;
            } else if (!Objects.equals(this.syncedToCloudAt, store.syncedToCloudAt)) {
                return false;
            } else if (!Objects.equals(this.cancelledAt, store.cancelledAt)) {
                return false;
            } else if (!Objects.equals(this.hashCard,store.hashCard)) {
                return false;
            } else return this.printReceipt == store.printReceipt && this.isPreAuth == store.isPreAuth
                    && Objects.equals(this.indexKeyData, store.indexKeyData) && this.encryptMode == store.encryptMode
                    && Objects.equals(this.merchantCode, store.merchantCode) && Objects.equals(this.logicalNumber, store.logicalNumber)
                    && Objects.equals(this.nsuAcquirer, store.nsuAcquirer) && Objects.equals(this.authAcquirer, store.authAcquirer)
                    && Objects.equals(this.issuerScriptsResults, store.issuerScriptsResults) && Objects.equals(this.keyId, store.keyId)
                    && Objects.equals(this.workingKey, store.workingKey) && Objects.equals(this.tID, store.tID)
                    && Objects.equals(this.challenge, store.challenge) && Objects.equals(this.panMasked, store.panMasked)
                    && Objects.equals(this.acquirerName, store.acquirerName) && Objects.equals(this.cardHolderName, store.cardHolderName)
                    && Objects.equals(this.nsuAcquirerCancellation, store.nsuAcquirerCancellation);
        } else {
            // Reached for null or for any object whose class is not exactly
            // PayOsSdkTransactionStore.
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds amount and installments first, then multiplies by 31 before adding each next
        // field. For example, amount 1500 and installments 3 give Long.hashCode(1500) = 1500, then
        // 1500 * 31 + 3 = 46503, which is multiplied by 31 again before date is added; int
        // overflow wraps silently and only mixes the bits.
        int result = Long.hashCode(this.amount) * 31 + this.installments;
        result = result * 31 + Long.hashCode(this.date);
        // The fields are folded in a different order from the one equals checks them in, which is
        // allowed because only equal objects need equal hashes and equals covers the same fields.
        result = result * 31 + Boolean.hashCode(this.printReceipt);
        result = result * 31 + Boolean.hashCode(this.isPreAuth);
        result = result * 31 + (this.indexKeyData != null ? this.indexKeyData.intValue() : 0);
        // nsuRequest, typeTransaction and transactionStatus are dereferenced without null checks,
        // unlike most fields below, so hashing a store with any of them null throws
        // NullPointerException.
        result = result * 31 + this.nsuRequest.hashCode();
        result = result * 31 + this.typeTransaction.hashCode();
        result = result * 31 + this.transactionStatus.hashCode();
        result = result * 31 + (this.nsuResponse != null ? this.nsuResponse.hashCode() : 0);
        result = result * 31 + (this.emvDataSecond != null ? this.emvDataSecond.hashCode(): 0);
        result = result * 31 + (this.reasonUndo != null ? this.reasonUndo.hashCode() : 0);
        result = result * 31 + (this.transactionReceipt != null ? this.transactionReceipt.hashCode() : 0);
        result = result * 31 + (this.track2 != null ? this.track2.hashCode() : 0);
        result = result * 31 + (this.brand != null ? this.brand.hashCode() : 0);
        result = result * 31 + (this.authentication != null ? this.authentication.hashCode() : 0);
        result = result * 31 + (this.entryMode != null ? this.entryMode.hashCode() : 0);
        result = result * 31 + (this.emvDataFirst != null ? this.emvDataFirst.hashCode() : 0);
        result = result * 31 + (this.merchantCode != null ? this.merchantCode.hashCode() : 0);
        result = result * 31 + (this.logicalNumber != null ? this.logicalNumber.hashCode() : 0);
        result = result * 31 + (this.hashCard != null ? this.hashCard.hashCode() : 0);
        result = result * 31 + (this.nsuAcquirer != null ? this.nsuAcquirer.hashCode() : 0);
        result = result * 31 + (this.authAcquirer != null ? this.authAcquirer.hashCode() : 0);
        result = result * 31 + (this.issuerScriptsResults != null ? this.issuerScriptsResults.hashCode() : 0);
        // Dereferenced directly, like acquirerName below; the constructor sets both non-null, so
        // only a setter given null can make this throw.
        result = result * 31 + this.encryptMode.hashCode();
        result = result * 31 + (this.keyId != null ? this.keyId.hashCode() : 0);
        result = result * 31 + (this.workingKey != null ? this.workingKey.hashCode() : 0);
        result = result * 31 + (this.tID != null ? this.tID.hashCode() : 0);
        result = result * 31 + (this.challenge != null ? this.challenge.hashCode() : 0);
        result = result * 31 + (this.panMasked != null ? this.panMasked.hashCode() : 0);
        result = result * 31 + this.acquirerName.hashCode();
        result = result * 31 + (this.cardHolderName != null ? this.cardHolderName.hashCode() : 0);
        result = result * 31 + (this.nsuAcquirerCancellation != null ? this.nsuAcquirerCancellation.hashCode() : 0);
        // Uses Long.hashCode of the unboxed value, so 1500L contributes 1500, and a null timestamp
        // contributes 0.
        result = result * 31 + (this.expiration != null ? Long.hashCode(this.expiration) : 0);
        result = result * 31 + (this.gatewayKey != null ? this.gatewayKey.hashCode() : 0);
        result = result * 31 + (this.syncedToCloudAt != null ? Long.hashCode(this.syncedToCloudAt) : 0);
        result = result * 31 + (this.cancelledAt != null ? Long.hashCode(this.cancelledAt) : 0);

        // Every field feeds the hash, so any setter call can change it, and a store must not be
        // changed while it is a HashMap key or a HashSet member, or lookups will miss it.
        return result;
    }
}
