/*
 * Result of a cancellation call; it adds to Response a payload with the acquirer's NSU and a
 * receipt text. The payload is created eagerly and setPayload refuses null, so getPayload never
 * returns null.
 */
package com.calmeza.dm_sdk.external.model;

import kotlin.jvm.internal.Intrinsics;

public final class CancellationResponse extends Response {
    private Payload payload = new Payload();

    public CancellationResponse(boolean success, int code, String[] messages) {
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
     * nsuAcquirer may be null. receipt starts empty and its setter rejects null, so readers can
     * use the receipt without a null check.
     */
    public static final class Payload {
        private String nsuAcquirer;
        private String receipt = "";

        public final String getNsuAcquirer() {
            return this.nsuAcquirer;
        }

        public final String getReceipt() {
            return this.receipt;
        }

        public final void setNsuAcquirer(String nsuAcquirer) {
            this.nsuAcquirer = nsuAcquirer;
        }

        public final void setReceipt(String receipt) {
            Intrinsics.checkNotNullParameter(receipt, "<set-?>");
            this.receipt = receipt;
        }
    }
}
