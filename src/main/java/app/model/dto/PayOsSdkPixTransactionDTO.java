/*
 * Holds one Pix transaction as read from JSON, with id taken from the _id key and every field a
 * nullable String. Getters are the only access, and nothing in the class assigns the fields.
 * equals compares all five fields with Intrinsics.areEqual, which treats two nulls as equal, and
 * hashCode and toString walk the fields in the same order.
 */
package app.model.dto;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilderUtils;

public final class PayOsSdkPixTransactionDTO {

    @com.google.gson.annotations.SerializedName("_id")
    private String id;

    @com.google.gson.annotations.SerializedName("status")
    private String status;

    @com.google.gson.annotations.SerializedName("emv")
    private String emv;

    @com.google.gson.annotations.SerializedName("end_to_end")
    private String endToEnd;

    @com.google.gson.annotations.SerializedName("expiration")
    private String expiration;

    public final String getEmv() {
        return emv;
    }

    public final String getEndToEnd() {
        return endToEnd;
    }

    public final String getExpiration() {
        return expiration;
    }

    public final String getId() {
        return id;
    }

    public final String getStatus() {
        return status;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayOsSdkPixTransactionDTO)) {
            return false;
        }
        PayOsSdkPixTransactionDTO payOsSdkPixTransactionDTO = (PayOsSdkPixTransactionDTO) obj;
        if (!Intrinsics.areEqual(this.id, payOsSdkPixTransactionDTO.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, payOsSdkPixTransactionDTO.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emv, payOsSdkPixTransactionDTO.emv)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endToEnd, payOsSdkPixTransactionDTO.endToEnd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiration, payOsSdkPixTransactionDTO.expiration)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields as h = h * 31 + fieldHash, with null status, emv, endToEnd and
     * expiration each adding 0. For id "a" (hash 97) and the other four fields null, the running
     * value goes 3007, 93217, 2889727 and ends at 89581537.
     */
    public final int hashCode() {
        int a = (this.id.hashCode() * 31 + java.util.Objects.hashCode(this.status)) * 31;
        String str = this.emv;
        int hashCode = (a + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.endToEnd;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.expiration;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    /**
     * The first four fields are appended here, where StringBuilder prints null as the word null;
     * the expiration value and the closing parenthesis are passed to
     * StringBuilderUtils.appendAndBuild, whose result is returned.
     */
    public final String toString() {
        String str = this.id;
        String str2 = this.status;
        String str3 = this.emv;
        String str4 = this.endToEnd;
        String str5 = this.expiration;
        StringBuilder sb = new StringBuilder("PayOsSdkPixTransactionDTO(id=");
        sb.append(str);
        sb.append(", status=");
        sb.append(str2);
        sb.append(", emv=");
        sb.append(str3);
        sb.append(", endToEnd=");
        sb.append(str4);
        sb.append(", expiration=");
        return StringBuilderUtils.appendAndBuild(sb, str5, ")");
    }
}
