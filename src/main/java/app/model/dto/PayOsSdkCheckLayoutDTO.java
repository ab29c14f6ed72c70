/*
 * Holds the layout and feature settings for a marketplace, mapped from snake_case JSON keys
 * through Gson SerializedName annotations, and exposes them only through getters. Nothing in the
 * class assigns a field, so values come from deserialization or stay at their defaults of 0 and
 * null. equals, hashCode and toString cover the same ten fields in the same order, so equal
 * objects also hash alike.
 */
package app.model.dto;

import kotlin.jvm.internal.Intrinsics;

public final class PayOsSdkCheckLayoutDTO {

    /**
     * A primitive long, so a missing key leaves 0 rather than null, and equals compares it by
     * value with !=.
     */
    @com.google.gson.annotations.SerializedName("marketplace_id")
    private long marketplaceId;

    @com.google.gson.annotations.SerializedName("document")
    private String document;

    @com.google.gson.annotations.SerializedName("first_name")
    private String firstName;

    @com.google.gson.annotations.SerializedName("last_name")
    private String lastName;

    @com.google.gson.annotations.SerializedName("logo")
    private String logo;

    @com.google.gson.annotations.SerializedName("logo_dark")
    private String logoDark;

    @com.google.gson.annotations.SerializedName("logo_smart_print")
    private String logoSmartPrint;

    /**
     * The three flags are boxed Booleans, so a key absent from the JSON leaves null, which equals
     * and hashCode treat as a value distinct from false.
     */
    @com.google.gson.annotations.SerializedName("enable_split")
    private Boolean enableSplit;

    @com.google.gson.annotations.SerializedName("enable_fee_client")
    private Boolean enableFeeClient;

    @com.google.gson.annotations.SerializedName("enable_cancel_transaction")
    private Boolean enableCancelTransaction;

    public final String getDocument() {
        return document;
    }

    public final Boolean getEnableCancelTransaction() {
        return enableCancelTransaction;
    }

    public final Boolean getEnableFeeClient() {
        return enableFeeClient;
    }

    public final Boolean getEnableSplit() {
        return enableSplit;
    }

    public final String getFirstName() {
        return firstName;
    }

    /**
     * Compares every field in declaration order, using Intrinsics.areEqual for the object fields
     * so two nulls count as equal; the first mismatch returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayOsSdkCheckLayoutDTO)) {
            return false;
        }
        PayOsSdkCheckLayoutDTO payOsSdkCheckLayoutDTO = (PayOsSdkCheckLayoutDTO) obj;
        if (this.marketplaceId != payOsSdkCheckLayoutDTO.marketplaceId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.document, payOsSdkCheckLayoutDTO.document)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, payOsSdkCheckLayoutDTO.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, payOsSdkCheckLayoutDTO.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logo, payOsSdkCheckLayoutDTO.logo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logoDark, payOsSdkCheckLayoutDTO.logoDark)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logoSmartPrint, payOsSdkCheckLayoutDTO.logoSmartPrint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enableSplit, payOsSdkCheckLayoutDTO.enableSplit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enableFeeClient, payOsSdkCheckLayoutDTO.enableFeeClient)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enableCancelTransaction, payOsSdkCheckLayoutDTO.enableCancelTransaction)) {
            return false;
        }
        return true;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getLogo() {
        return logo;
    }

    public final String getLogoDark() {
        return logoDark;
    }

    public final String getLogoSmartPrint() {
        return logoSmartPrint;
    }

    public final long getMarketplaceId() {
        return marketplaceId;
    }

    /**
     * Folds the fields in declaration order as h = h * 31 + fieldHash, with null adding 0 and int
     * overflow wrapping. With enableCancelTransaction TRUE and every other field 0 or null, each
     * earlier step stays 0 and the result is Boolean.TRUE.hashCode(), 1231; with only
     * marketplaceId set to 1, that 1 is multiplied by 31 nine times.
     */
    public final int hashCode() {
        int a = ((Long.hashCode(this.marketplaceId) * 31 + java.util.Objects.hashCode(this.document)) * 31 + java.util.Objects.hashCode(this.firstName)) * 31;
        String str = this.lastName;
        int hashCode = (a + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.logo;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.logoDark;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.logoSmartPrint;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Boolean bool = this.enableSplit;
        int hashCode5 = (hashCode4 + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.enableFeeClient;
        int hashCode6 = (hashCode5 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Boolean bool3 = this.enableCancelTransaction;
        return hashCode6 + (bool3 != null ? bool3.hashCode() : 0);
    }

    /**
     * Copies each field into a local before joining; null fields print as the word null, and the
     * text uses the Java field names rather than the JSON keys.
     */
    public final String toString() {
        long j = this.marketplaceId;
        String str = this.document;
        String str2 = this.firstName;
        String str3 = this.lastName;
        String str4 = this.logo;
        String str5 = this.logoDark;
        String str6 = this.logoSmartPrint;
        Boolean bool = this.enableSplit;
        Boolean bool2 = this.enableFeeClient;
        Boolean bool3 = this.enableCancelTransaction;
        return "PayOsSdkCheckLayoutDTO(marketplaceId=" + j + ", document=" + str + ", firstName=" + str2
                + ", lastName=" + str3 + ", logo=" + str4 + ", logoDark=" + str5 + ", logoSmartPrint=" + str6
                + ", enableSplit=" + bool + ", enableFeeClient=" + bool2 + ", enableCancelTransaction=" + bool3
                + ")";
    }
}
