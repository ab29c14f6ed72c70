/*
 * Result of a logon call; it adds to Response a payload holding a logical number and a merchant
 * code. The payload is created eagerly and setPayload rejects null, so getPayload never returns
 * null, though both payload fields start null.
 */
package com.calmeza.dm_sdk.external.model;

import kotlin.jvm.internal.Intrinsics;

public final class LogonResponse extends Response {
    private Payload payload = new Payload();

    public LogonResponse(boolean success, int code, String[] messages) {
        super(success, code, messages);
        Intrinsics.checkNotNullParameter(messages, "messages");
    }

    public final Payload getPayload() {
        return this.payload;
    }

    public final void setPayload(Payload payload) {
        Intrinsics.checkNotNullParameter(payload, "<set-?>");
        this.payload = payload;
    }

    /**
     * Both fields start null and accept null, so callers must check them before use.
     */
    public static final class Payload {
        private String logicalNumber;
        private String merchantCode;

        public final String getLogicalNumber() {
            return this.logicalNumber;
        }

        public final String getMerchantCode() {
            return this.merchantCode;
        }

        public final void setLogicalNumber(String logicalNumber) {
            this.logicalNumber = logicalNumber;
        }

        public final void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }
    }
}
