/*
 * Ten constants naming the steps a request flow can ask for, such as CVV, PAN or installments.
 */
package com.calmeza.dm_sdk.external.model;

public enum RequestFlowEnum {
    APPLICATION,
    LAST_DIGITS_CONFIRMATION,
    CVV_TYPE,
    CVV,
    PRINT_ERROR,
    PAN,
    EXP_DATE,
    INSTALLMENTS,
    TRANSACTIONS,
    ENTRY_MODE
}
