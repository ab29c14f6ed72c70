/*
 * How the card was read: chip, contactless tap or magnetic stripe.
 */
package com.dormenix.payossdk.external.model.transaction;

public enum PayOsSdkTransactionIdentificationType {
    CHIP,
    CONTACTLESS,
    MAGNETIC
}
