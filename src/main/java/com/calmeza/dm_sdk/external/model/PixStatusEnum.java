/*
 * Pix payment statuses; through @SerializedName, Gson reads and writes each constant as its
 * lowercase string.
 */
package com.calmeza.dm_sdk.external.model;

import com.google.gson.annotations.SerializedName;

public enum PixStatusEnum {
   @SerializedName("created")
   CREATED,
   @SerializedName("paid")
   PAID,
   @SerializedName("refunding")
   REFUNDING,
   @SerializedName("refunded")
   REFUNDED,
   @SerializedName("canceled")
   CANCELED,
   @SerializedName("rejected")
   REJECTED;
}
