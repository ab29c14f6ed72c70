/*
 * Mutable configuration record for one payment product. It holds the transaction type, installment
 * and amount limits, allowed card entry modes, PIN and CVV flags, tag and risk strings, BIN
 * ranges, encryption mode, key indexes, working keys and a tid. The main constructor copies every
 * configuration value, while indexKey, indexKeyData, workingKeys and tid start at fixed values and
 * are meant to be changed later through setters. compareTo ranks products by the numeric width of
 * the first BIN range, so an ascending sort puts products with narrower ranges ahead of wider
 * ones.
 */
package com.calmeza.dm_sdk.external.model;

import kotlin.jvm.internal.DefaultConstructorMarker;


import java.math.BigInteger;
import java.util.ArrayList;
import kotlin.text.StringsKt;

public final class ProductPrepared implements Comparable<ProductPrepared> {
   private boolean allowIssuerInterest;
   private boolean allowPreAuth;
   private Integer application;
   private boolean bypassPin;
   private String cardBrand;
   private boolean chip;
   private boolean ctls;
   private boolean emptyCvv;
   private ParameterResponse.EncryptMode encryptMode;
   private boolean fallbackCtls;
   private boolean fallbackStripe;
   private String floorLimit;
   private long id;
   private String internalTags;
   private String label;
   private boolean lastDigits;
   private long maxAmount;
   private int maxInstallment;
   private long maxInstallmentAmount;
   private String maxTargetPercentage;
   private long minAmount;
   private int minInstallment;
   private long minInstallmentAmount;
   private boolean pinServiceCode;
   private boolean requestCvvStripe;
   private boolean requestCvvTyped;
   private boolean requestPin;
   private boolean riskManagement;
   private boolean stripe;
   private String tagsFirst;
   private String tagsSecond;
   private String targetPercentage;
   private String thresholdValue;
   private TransactionData transactionData;
   private TypeTransaction type;
   private boolean typed;
   private boolean validatePan;
   private boolean voucher;
   /**
    * Only the first range's initial and final strings are read by compareTo; replacing this
    * through setBins changes where the product sorts.
    */
   private ParameterResponse.Payload.Bin bins;
   /**
    * Neither key index is a constructor parameter; they start at 1 and 2 and change only through
    * setIndexKey and setIndexKeyData.
    */
   private int indexKey;
   private int indexKeyData;
   /**
    * Starts as an empty string rather than null, so it is non-null until setTid is given null.
    */
   private String tid;
   /**
    * Starts as a fresh empty list owned by this instance; getWorkingKeys hands out this same list,
    * so callers can add keys to it in place.
    */
   private ArrayList<ParameterResponse.WorkingKey> workingKeys;

   public ProductPrepared(long id, Integer application, TypeTransaction type, int minInstallment, int maxInstallment, long minAmount, long maxAmount, long minInstallmentAmount, long maxInstallmentAmount, String label,
      boolean ctls, boolean chip, boolean stripe, boolean fallbackStripe, boolean fallbackCtls, boolean requestPin, boolean pinServiceCode, boolean requestCvvStripe, boolean emptyCvv, boolean lastDigits,
      String tagsFirst, String tagsSecond, String floorLimit, String targetPercentage, String maxTargetPercentage, String thresholdValue, boolean riskManagement, String internalTags, TransactionData transactionData,
      ParameterResponse.Payload.Bin bins, boolean typed, boolean requestCvvTyped, boolean allowIssuerInterest, boolean allowPreAuth, boolean voucher, ParameterResponse.EncryptMode encryptMode, boolean bypassPin, String cardBrand,
      boolean validatePan
   ) {
      // Each argument is stored as given, with no range checks, so for example minInstallment may
      // exceed maxInstallment or minAmount may exceed maxAmount.
      this.id = id;
      this.application = application;
      this.type = type;
      this.minInstallment = minInstallment;
      this.maxInstallment = maxInstallment;
      this.minAmount = minAmount;
      this.maxAmount = maxAmount;
      this.minInstallmentAmount = minInstallmentAmount;
      this.maxInstallmentAmount = maxInstallmentAmount;
      this.label = label;
      this.ctls = ctls;
      this.chip = chip;
      this.stripe = stripe;
      this.fallbackStripe = fallbackStripe;
      this.fallbackCtls = fallbackCtls;
      this.requestPin = requestPin;
      this.pinServiceCode = pinServiceCode;
      this.requestCvvStripe = requestCvvStripe;
      this.emptyCvv = emptyCvv;
      this.lastDigits = lastDigits;
      this.tagsFirst = tagsFirst;
      this.tagsSecond = tagsSecond;
      this.floorLimit = floorLimit;
      this.targetPercentage = targetPercentage;
      this.maxTargetPercentage = maxTargetPercentage;
      this.thresholdValue = thresholdValue;
      this.riskManagement = riskManagement;
      this.internalTags = internalTags;
      this.transactionData = transactionData;
      this.bins = bins;
      this.typed = typed;
      this.requestCvvTyped = requestCvvTyped;
      this.allowIssuerInterest = allowIssuerInterest;
      this.allowPreAuth = allowPreAuth;
      this.voucher = voucher;
      this.encryptMode = encryptMode;
      this.bypassPin = bypassPin;
      this.cardBrand = cardBrand;
      this.validatePan = validatePan;
      // These four fields are not taken as parameters; every construction path ends here, so every
      // instance starts with these values.
      this.indexKey = 1;
      this.indexKeyData = 2;
      this.workingKeys = new ArrayList<>();
      this.tid = "";
   }

   // Orders products by the width of the first BIN range, both ends padded to 19 digits.
   @Override
   public int compareTo(ProductPrepared other) {
      // When bins, its range list, the first range or its final string is null, the upper bound
      // falls back to nineteen 9s. An empty range list makes get(0) throw
      // IndexOutOfBoundsException instead of falling back.
      ParameterResponse.Payload.Bin thisBins = this.bins;
      // Default upper bound for other, declared here but overwritten further down only if every
      // lookup on other succeeds.
      String otherFinal = "9999999999999999999";
      ArrayList<ParameterResponse.Payload.Bin.Range> thisRanges;
      ParameterResponse.Payload.Bin.Range thisRange;
      String thisFinalValue;
      String thisFinal;
      // padEnd fills a short final value with 9s up to 19 characters: "4111" becomes 4111 followed
      // by fifteen 9s, the top of that prefix's block. Strings already 19 or more long are left as
      // is, and any non-digit character makes the BigInteger constructor throw
      // NumberFormatException.
      if (thisBins == null || (thisRanges = thisBins.getRanges()) == null || (thisRange = thisRanges.get(0)) == null
         || (thisFinalValue = thisRange.getFinal()) == null || (thisFinal = StringsKt.padEnd(thisFinalValue, 19, '9')) == null) {
         thisFinal = "9999999999999999999";
      }

      // BigInteger is needed because a 19-digit value such as nineteen 9s is larger than
      // Long.MAX_VALUE (9223372036854775807).
      BigInteger thisFinalNumber = new BigInteger(thisFinal);
      ParameterResponse.Payload.Bin thisInitialBins = this.bins;
      String otherInitial = "0000000000000000000";
      ArrayList<ParameterResponse.Payload.Bin.Range> thisInitialRanges;
      ParameterResponse.Payload.Bin.Range thisInitialRange;
      String thisInitialValue;
      String thisInitial;
      // The lower bound is padded with 0s instead, so "4111" becomes 4111 followed by fifteen 0s;
      // missing values fall back to nineteen 0s, the bottom of the whole space.
      if (thisInitialBins == null || (thisInitialRanges = thisInitialBins.getRanges()) == null || (thisInitialRange = thisInitialRanges.get(0)) == null
         || (thisInitialValue = thisInitialRange.getInitial()) == null || (thisInitial = StringsKt.padEnd(thisInitialValue, 19, '0')) == null) {
         thisInitial = "0000000000000000000";
      }

      // Example: initial "4111" and final "4111" give a width of 999999999999999 (fifteen 9s),
      // while initial "41" and final "42" give 199999999999999999. The first product therefore
      // sorts ahead of the second. A product with no bins gets the full width of nineteen 9s and
      // sorts after any product that has bins.
      BigInteger thisWidth = thisFinalNumber.subtract(new BigInteger(thisInitial));
      // Same lookups and fallbacks as for this product, written as nested checks; any null leaves
      // otherFinal at nineteen 9s.
      ParameterResponse.Payload.Bin otherBins = other.bins;
      if (otherBins != null) {
         ArrayList<ParameterResponse.Payload.Bin.Range> otherRanges = otherBins.getRanges();
         if (otherRanges != null) {
            ParameterResponse.Payload.Bin.Range otherRange = otherRanges.get(0);
            if (otherRange != null) {
               String otherFinalValue = otherRange.getFinal();
               if (otherFinalValue != null) {
                  String padded = StringsKt.padEnd(otherFinalValue, 19, '9');
                  if (padded != null) {
                     otherFinal = padded;
                  }
               }
            }
         }
      }

      BigInteger otherFinalNumber = new BigInteger(otherFinal);
      // Any null on the way to other's initial value leaves otherInitial at nineteen 0s, matching
      // the fallback used for this product.
      ParameterResponse.Payload.Bin otherInitialBins = other.bins;
      if (otherInitialBins != null) {
         ArrayList<ParameterResponse.Payload.Bin.Range> otherRanges = otherInitialBins.getRanges();
         if (otherRanges != null) {
            ParameterResponse.Payload.Bin.Range otherRange = otherRanges.get(0);
            if (otherRange != null) {
               String otherInitialValue = otherRange.getInitial();
               if (otherInitialValue != null) {
                  String padded = StringsKt.padEnd(otherInitialValue, 19, '0');
                  if (padded != null) {
                     otherInitial = padded;
                  }
               }
            }
         }
      }

      BigInteger otherWidth = otherFinalNumber.subtract(new BigInteger(otherInitial));
      // Only the sign matters: the result is -1, 0 or 1. Equal widths give 0 even when the two
      // ranges sit at different numbers, so a stable sort such as List.sort keeps such products in
      // their input order.
      if (thisWidth.compareTo(otherWidth) < 0) {
         return -1;
      } else {
         return thisWidth.compareTo(otherWidth) > 0 ? 1 : 0;
      }
   }

   // Applies the default value of every argument whose bit is set in defaultMask or defaultMask2.
   public ProductPrepared(
      long id,
      Integer application,
      TypeTransaction type,
      int minInstallment,
      int maxInstallment,
      long minAmount,
      long maxAmount,
      long minInstallmentAmount,
      long maxInstallmentAmount,
      String label,
      boolean ctls,
      boolean chip,
      boolean stripe,
      boolean fallbackStripe,
      boolean fallbackCtls,
      boolean requestPin,
      boolean pinServiceCode,
      boolean requestCvvStripe,
      boolean emptyCvv,
      boolean lastDigits,
      String tagsFirst,
      String tagsSecond,
      String floorLimit,
      String targetPercentage,
      String maxTargetPercentage,
      String thresholdValue,
      boolean riskManagement,
      String internalTags,
      TransactionData transactionData,
      ParameterResponse.Payload.Bin bins,
      boolean typed,
      boolean requestCvvTyped,
      boolean allowIssuerInterest,
      boolean allowPreAuth,
      boolean voucher,
      ParameterResponse.EncryptMode encryptMode,
      boolean bypassPin,
      String cardBrand,
      boolean validatePan,
      int defaultMask,
      int defaultMask2,
      DefaultConstructorMarker marker
   ) {
      // Bit n of defaultMask matches parameter n counted from 0. Bits 0 to 4 default id to 0,
      // application to 0, type to DEBIT, minInstallment to 0 and maxInstallment to 1. Bit 9
      // defaults label to "", bits 28 and 29 set transactionData and bins to null, and bit 31 sets
      // requestCvvTyped to false. defaultMask2 continues from parameter 32: bits 0 to 4 cover
      // allowIssuerInterest, allowPreAuth, voucher, encryptMode (NONE) and bypassPin, and bit 6
      // sets validatePan to true. All other arguments pass through, and marker is ignored.
      this(
         (defaultMask & 1) != 0 ? 0L : id,
         (defaultMask & 2) != 0 ? Integer.valueOf(0) : application,
         (defaultMask & 4) != 0 ? TypeTransaction.DEBIT : type,
         (defaultMask & 8) != 0 ? 0 : minInstallment,
         (defaultMask & 16) != 0 ? 1 : maxInstallment,
         minAmount, maxAmount, minInstallmentAmount, maxInstallmentAmount,
         (defaultMask & 512) != 0 ? "" : label,
         ctls, chip, stripe, fallbackStripe, fallbackCtls, requestPin, pinServiceCode, requestCvvStripe, emptyCvv, lastDigits,
         tagsFirst, tagsSecond, floorLimit, targetPercentage, maxTargetPercentage, thresholdValue, riskManagement, internalTags,
         (defaultMask & 0x10000000) != 0 ? null : transactionData,
         (defaultMask & 0x20000000) != 0 ? null : bins,
         typed,
         (defaultMask & 0x80000000) != 0 ? false : requestCvvTyped,
         (defaultMask2 & 1) != 0 ? false : allowIssuerInterest,
         (defaultMask2 & 2) != 0 ? false : allowPreAuth,
         (defaultMask2 & 4) != 0 ? false : voucher,
         (defaultMask2 & 8) != 0 ? ParameterResponse.EncryptMode.NONE : encryptMode,
         (defaultMask2 & 16) != 0 ? false : bypassPin,
         cardBrand,
         (defaultMask2 & 64) != 0 ? true : validatePan
      );
   }

   public final boolean getAllowIssuerInterest() {
      return this.allowIssuerInterest;
   }

   public final boolean getAllowPreAuth() {
      return this.allowPreAuth;
   }

   /**
    * Boxed, so it can be null when a caller passes null; the defaulting constructor substitutes 0
    * only when bit 1 of its mask is set.
    */
   public final Integer getApplication() {
      return this.application;
   }

   /**
    * Returns the same Bin object compareTo reads, so changes made to it through this reference
    * also change sort order.
    */
   public final ParameterResponse.Payload.Bin getBins() {
      return this.bins;
   }

   public final boolean getBypassPin() {
      return this.bypassPin;
   }

   public final String getCardBrand() {
      return this.cardBrand;
   }

   public final boolean getChip() {
      return this.chip;
   }

   public final boolean getCtls() {
      return this.ctls;
   }

   public final boolean getEmptyCvv() {
      return this.emptyCvv;
   }

   public final ParameterResponse.EncryptMode getEncryptMode() {
      return this.encryptMode;
   }

   public final boolean getFallbackCtls() {
      return this.fallbackCtls;
   }

   public final boolean getFallbackStripe() {
      return this.fallbackStripe;
   }

   public final String getFloorLimit() {
      return this.floorLimit;
   }

   public final long getId() {
      return this.id;
   }

   /**
    * Returns 1 unless setIndexKey was called.
    */
   public final int getIndexKey() {
      return this.indexKey;
   }

   /**
    * Returns 2 unless setIndexKeyData was called.
    */
   public final int getIndexKeyData() {
      return this.indexKeyData;
   }

   public final String getInternalTags() {
      return this.internalTags;
   }

   public final String getLabel() {
      return this.label;
   }

   public final boolean getLastDigits() {
      return this.lastDigits;
   }

   public final long getMaxAmount() {
      return this.maxAmount;
   }

   public final int getMaxInstallment() {
      return this.maxInstallment;
   }

   public final long getMaxInstallmentAmount() {
      return this.maxInstallmentAmount;
   }

   public final String getMaxTargetPercentage() {
      return this.maxTargetPercentage;
   }

   public final long getMinAmount() {
      return this.minAmount;
   }

   public final int getMinInstallment() {
      return this.minInstallment;
   }

   public final long getMinInstallmentAmount() {
      return this.minInstallmentAmount;
   }

   public final boolean getPinServiceCode() {
      return this.pinServiceCode;
   }

   public final boolean getRequestCvvStripe() {
      return this.requestCvvStripe;
   }

   public final boolean getRequestCvvTyped() {
      return this.requestCvvTyped;
   }

   public final boolean getRequestPin() {
      return this.requestPin;
   }

   public final boolean getRiskManagement() {
      return this.riskManagement;
   }

   public final boolean getStripe() {
      return this.stripe;
   }

   public final String getTagsFirst() {
      return this.tagsFirst;
   }

   public final String getTagsSecond() {
      return this.tagsSecond;
   }

   public final String getTargetPercentage() {
      return this.targetPercentage;
   }

   public final String getThresholdValue() {
      return this.thresholdValue;
   }

   /**
    * Empty until setTid stores something else.
    */
   public final String getTid() {
      return this.tid;
   }

   public final TransactionData getTransactionData() {
      return this.transactionData;
   }

   public final TypeTransaction getType() {
      return this.type;
   }

   public final boolean getTyped() {
      return this.typed;
   }

   public final boolean getValidatePan() {
      return this.validatePan;
   }

   public final boolean getVoucher() {
      return this.voucher;
   }

   /**
    * Returns the live list, not a copy; adding to it changes this product's keys directly.
    */
   public final ArrayList<ParameterResponse.WorkingKey> getWorkingKeys() {
      return this.workingKeys;
   }

   public final void setAllowIssuerInterest(boolean allowIssuerInterest) {
      this.allowIssuerInterest = allowIssuerInterest;
   }

   public final void setAllowPreAuth(boolean allowPreAuth) {
      this.allowPreAuth = allowPreAuth;
   }

   public final void setApplication(Integer application) {
      this.application = application;
   }

   /**
    * Replacing bins changes this product's compareTo width, so any list already sorted by
    * compareTo must be sorted again to stay ordered.
    */
   public final void setBins(ParameterResponse.Payload.Bin bins) {
      this.bins = bins;
   }

   public final void setBypassPin(boolean bypassPin) {
      this.bypassPin = bypassPin;
   }

   public final void setCardBrand(String cardBrand) {
      this.cardBrand = cardBrand;
   }

   public final void setChip(boolean chip) {
      this.chip = chip;
   }

   public final void setCtls(boolean ctls) {
      this.ctls = ctls;
   }

   public final void setEmptyCvv(boolean emptyCvv) {
      this.emptyCvv = emptyCvv;
   }

   public final void setEncryptMode(ParameterResponse.EncryptMode encryptMode) {
      this.encryptMode = encryptMode;
   }

   public final void setFallbackCtls(boolean fallbackCtls) {
      this.fallbackCtls = fallbackCtls;
   }

   public final void setFallbackStripe(boolean fallbackStripe) {
      this.fallbackStripe = fallbackStripe;
   }

   public final void setFloorLimit(String floorLimit) {
      this.floorLimit = floorLimit;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final void setIndexKey(int indexKey) {
      this.indexKey = indexKey;
   }

   public final void setIndexKeyData(int indexKeyData) {
      this.indexKeyData = indexKeyData;
   }

   public final void setInternalTags(String internalTags) {
      this.internalTags = internalTags;
   }

   public final void setLabel(String label) {
      this.label = label;
   }

   public final void setLastDigits(boolean lastDigits) {
      this.lastDigits = lastDigits;
   }

   public final void setMaxAmount(long maxAmount) {
      this.maxAmount = maxAmount;
   }

   /**
    * Stored without comparing against minInstallment.
    */
   public final void setMaxInstallment(int maxInstallment) {
      this.maxInstallment = maxInstallment;
   }

   public final void setMaxInstallmentAmount(long maxInstallmentAmount) {
      this.maxInstallmentAmount = maxInstallmentAmount;
   }

   public final void setMaxTargetPercentage(String maxTargetPercentage) {
      this.maxTargetPercentage = maxTargetPercentage;
   }

   public final void setMinAmount(long minAmount) {
      this.minAmount = minAmount;
   }

   public final void setMinInstallment(int minInstallment) {
      this.minInstallment = minInstallment;
   }

   public final void setMinInstallmentAmount(long minInstallmentAmount) {
      this.minInstallmentAmount = minInstallmentAmount;
   }

   public final void setPinServiceCode(boolean pinServiceCode) {
      this.pinServiceCode = pinServiceCode;
   }

   public final void setRequestCvvStripe(boolean requestCvvStripe) {
      this.requestCvvStripe = requestCvvStripe;
   }

   public final void setRequestCvvTyped(boolean requestCvvTyped) {
      this.requestCvvTyped = requestCvvTyped;
   }

   public final void setRequestPin(boolean requestPin) {
      this.requestPin = requestPin;
   }

   public final void setRiskManagement(boolean riskManagement) {
      this.riskManagement = riskManagement;
   }

   public final void setStripe(boolean stripe) {
      this.stripe = stripe;
   }

   public final void setTagsFirst(String tagsFirst) {
      this.tagsFirst = tagsFirst;
   }

   public final void setTagsSecond(String tagsSecond) {
      this.tagsSecond = tagsSecond;
   }

   public final void setTargetPercentage(String targetPercentage) {
      this.targetPercentage = targetPercentage;
   }

   public final void setThresholdValue(String thresholdValue) {
      this.thresholdValue = thresholdValue;
   }

   /**
    * Accepts null, after which getTid returns null instead of the initial empty string.
    */
   public final void setTid(String tid) {
      this.tid = tid;
   }

   public final void setTransactionData(TransactionData transactionData) {
      this.transactionData = transactionData;
   }

   public final void setType(TypeTransaction type) {
      this.type = type;
   }

   public final void setTyped(boolean typed) {
      this.typed = typed;
   }

   public final void setValidatePan(boolean validatePan) {
      this.validatePan = validatePan;
   }

   public final void setVoucher(boolean voucher) {
      this.voucher = voucher;
   }

   /**
    * Replaces the list reference outright; after this, getWorkingKeys returns whatever was passed
    * here, including null, and the earlier list is no longer held.
    */
   public final void setWorkingKeys(ArrayList<ParameterResponse.WorkingKey> workingKeys) {
      this.workingKeys = workingKeys;
   }
}
