package app.model.dto;

import app.utils.Logger2;

import Z4.i_2;

import text.StringBuilderUtils;

/**
 * Pix charge data as received. expiration stays raw text and is turned into a timestamp in
 * PixTransactionMapperKt.
 */
public final class PayOsSdkPixTransactionDTO {

    @B2.b_2("_id")
    private String id;

    @B2.b_2("status")
    private String status;

    @B2.b_2("emv")
    private String emv;

    @B2.b_2("end_to_end")
    private String endToEnd;

    /**
     * Expected in the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. Other forms fall back to the mapper's
     * default.
     */
    @B2.b_2("expiration")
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

    /**
     * Compares the same five fields that hashCode and toString use. Keep the three in step.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayOsSdkPixTransactionDTO)) {
            return false;
        }
        PayOsSdkPixTransactionDTO payOsSdkPixTransactionDTO = (PayOsSdkPixTransactionDTO) obj;
        if (!i_2.a(this.id, payOsSdkPixTransactionDTO.id)) {
            return false;
        }
        if (!i_2.a(this.status, payOsSdkPixTransactionDTO.status)) {
            return false;
        }
        if (!i_2.a(this.emv, payOsSdkPixTransactionDTO.emv)) {
            return false;
        }
        if (!i_2.a(this.endToEnd, payOsSdkPixTransactionDTO.endToEnd)) {
            return false;
        }
        if (!i_2.a(this.expiration, payOsSdkPixTransactionDTO.expiration)) {
            return false;
        }
        return true;
    }

    /**
     * Starts from id with a factor of 31. Null emv, endToEnd or expiration add 0.
     */
    public final int hashCode() {
        int a = Logger2.addHash(this.id.hashCode() * 31, this.status);
        String str = this.emv;
        int hashCode = (a + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.endToEnd;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.expiration;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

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
