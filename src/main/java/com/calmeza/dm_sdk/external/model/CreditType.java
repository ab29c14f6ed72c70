/*
 * Distinguishes credit paid at once from credit split into installments.
 */
package com.calmeza.dm_sdk.external.model;

public enum CreditType {
    NO_INSTALLMENT,
    INSTALLMENT
}
