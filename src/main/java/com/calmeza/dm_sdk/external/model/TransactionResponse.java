/*
 * Holds the transaction answer: the fields shared through Response plus a Payload with the host's
 * identifiers and EMV data for the sale. The payload field is preset, so a response built here
 * always has a Payload until setPayload replaces it. Payload exposes only getters, so its values
 * are set from outside Java code, such as by a deserializer, and are read afterwards.
 */
package com.calmeza.dm_sdk.external.model;

/**
 * Answer of POST api/transaction/: the common error, code and messages, and the host's data of
 * the sale in payload.
 */
public final class TransactionResponse extends Response {
    /**
     * Preset to an empty Payload, so getPayload returns null only after setPayload(null).
     */
    private Payload payload = new Payload();

    public TransactionResponse(boolean error, int code, String[] messages) {
        super(error, code, messages);
    }

    public final Payload getPayload() {
        return this.payload;
    }

    public final void setPayload(Payload payload) {
        this.payload = payload;
    }

    public static final class Payload {
        private String nsuResponse;
        private String nsuAcquirer;
        private String authCode;
        /**
         * receipt, acquirerName and the four version fields start as empty strings. The NSU
         * fields, authCode, emvCode and tlvResponse start as null. Callers must therefore
         * null-check those fields but not the others on a Payload built here.
         */
        private String receipt = "";
        private String acquirerName = "";
        private String emvCode;
        private String tlvResponse;
        private String tableVersion = "";
        private String binVersion = "";
        private String productVersion = "";
        private String generalParameterVersion = "";

        public final String getNsuResponse() {
            return this.nsuResponse;
        }

        public final String getNsuAcquirer() {
            return this.nsuAcquirer;
        }

        public final String getAuthCode() {
            return this.authCode;
        }

        public final String getReceipt() {
            return this.receipt;
        }

        public final String getAcquirerName() {
            return this.acquirerName;
        }

        public final String getEmvCode() {
            return this.emvCode;
        }

        public final String getTlvResponse() {
            return this.tlvResponse;
        }

        public final String getTableVersion() {
            return this.tableVersion;
        }

        public final String getBinVersion() {
            return this.binVersion;
        }

        public final String getProductVersion() {
            return this.productVersion;
        }

        public final String getGeneralParameterVersion() {
            return this.generalParameterVersion;
        }
    }
}
