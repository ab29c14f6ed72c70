/*
 * Whether a split share is expressed as a percentage or as a currency amount.
 */
package com.dormenix.payossdk.external.model.split;

public enum PayOsSdkSplitDivision {

    PERCENTAGE,
    CURRENCY
}
