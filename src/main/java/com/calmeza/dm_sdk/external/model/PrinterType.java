/*
 * Kinds of receipt print, including reprint and cancellation variants plus RETRY and ANY.
 */
package com.calmeza.dm_sdk.external.model;

public enum PrinterType {
   CUSTOMER,
   REPRINT_CUSTOMER,
   REPRINT_ESTABLISHMENT,
   REPRINT_CUSTOMER_CANCELLATION,
   REPRINT_ESTABLISHMENT_CANCELLATION,
   CUSTOMER_CANCELLATION,
   RETRY,
   ESTABLISHMENT_CANCELLATION,
   ANY
}
