/*
 * Transaction states carried in a notification: paid or refunded.
 */
package com.dormenix.payossdk.external.model.transaction;

public enum PayOsSdkNotifyStatus {
    PAID,
    REFUNDED
}
