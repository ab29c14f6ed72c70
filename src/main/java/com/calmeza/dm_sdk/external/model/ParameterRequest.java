/*
 * Carries the terminal identifiers, four version strings and a reset flag for a parameter request,
 * plus a timestamp taken when the object is built. The defaulting constructor hands off to the
 * main one, so every instance gets its date there. Every field is read-only except date, which
 * setDate can overwrite.
 */
package com.calmeza.dm_sdk.external.model;

import app.utils.ViewUtilsBase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ParameterRequest {
   private final String binVersion;
   /**
    * Not final, unlike the other fields: the constructor fills it with the current time and
    * setDate may replace it afterwards.
    */
   private String date;
   private final String generalParameterVersion;
   private final String logicalNumber;
   private final String merchantCode;
   private final String productVersion;
   private final boolean resetParameters;
   private final String tableVersion;

   public ParameterRequest(
      String logicalNumber,
      String merchantCode,
      String tableVersion,
      String generalParameterVersion,
      String productVersion,
      String binVersion,
      boolean resetParameters
   ) {
      this.logicalNumber = logicalNumber;
      this.merchantCode = merchantCode;
      this.tableVersion = tableVersion;
      this.generalParameterVersion = generalParameterVersion;
      this.productVersion = productVersion;
      this.binVersion = binVersion;
      this.resetParameters = resetParameters;
      // The pattern quotes T and Z, so both appear as literal characters between and after the
      // date and time parts; whether the clock reading is UTC depends on formatCurrentDate.
      this.date = ViewUtilsBase.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'");
   }

   // Applies the default value of every argument whose bit is set in defaultMask.
   public ParameterRequest(
      String logicalNumber,
      String merchantCode,
      String tableVersion,
      String generalParameterVersion,
      String productVersion,
      String binVersion,
      boolean resetParameters,
      int defaultMask,
      DefaultConstructorMarker marker
   ) {
      // Bits 4, 8, 16 and 32 replace tableVersion, generalParameterVersion, productVersion and
      // binVersion with "0.0.0", and bit 64 forces resetParameters to false. logicalNumber and
      // merchantCode pass through unchanged, and marker is ignored. Example: defaultMask 40 (8 +
      // 32) defaults generalParameterVersion and binVersion only.
      this(
         logicalNumber,
         merchantCode,
         (defaultMask & 4) != 0 ? "0.0.0" : tableVersion,
         (defaultMask & 8) != 0 ? "0.0.0" : generalParameterVersion,
         (defaultMask & 16) != 0 ? "0.0.0" : productVersion,
         (defaultMask & 32) != 0 ? "0.0.0" : binVersion,
         (defaultMask & 64) != 0 ? false : resetParameters
      );
   }

   public final String getBinVersion() {
      return this.binVersion;
   }

   public final String getDate() {
      return this.date;
   }

   public final String getGeneralParameterVersion() {
      return this.generalParameterVersion;
   }

   public final String getLogicalNumber() {
      return this.logicalNumber;
   }

   public final String getMerchantCode() {
      return this.merchantCode;
   }

   public final String getProductVersion() {
      return this.productVersion;
   }

   public final boolean getResetParameters() {
      return this.resetParameters;
   }

   public final String getTableVersion() {
      return this.tableVersion;
   }

   public final void setDate(String date) {
      this.date = date;
   }
}
