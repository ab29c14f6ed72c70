/*
 * Enumerates the error codes the API layer can report, with a cached entries list in declaration
 * order.
 */
package com.dormenix.payossdk.internal.model.api;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PayOsSdkApiErrorCodes {
    HTTP_EXCEPTION,

    ESTABLISHMENT_CODE_NOT_FOUND,

    GATEWAYS_NOT_FOUND,

    PAGSEGURO_CODE_NOT_FOUND,

    EQUIPMENT_ALREADY_ENABLED,

    ERROR_VALIDATION,

    REQUEST_ENTITY_TOO_LARGE,

    BAD_GATEWAY,

    UNKNOWN_ERROR,

    MISSING_POS_AUTH_TOKEN;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
