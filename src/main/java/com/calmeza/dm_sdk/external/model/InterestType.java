/*
 * Identifies whether interest falls to the merchant or to the issuer.
 */
package com.calmeza.dm_sdk.external.model;

public enum InterestType {
    MERCHANT,
    ISSUER
}
