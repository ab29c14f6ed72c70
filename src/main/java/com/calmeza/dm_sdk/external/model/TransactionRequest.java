/*
 * Carries the data of one card transaction request. The constructor sets identifiers, amount, type
 * and installments; card, encryption, kernel and flag values are filled in later through setters.
 * The constructor also stamps the current time as a string and creates an empty EncryptedBlock and
 * a KernelEmv, so those start non-null. All other object and Boolean fields start null and count
 * starts at 0. Card and EncryptedBlock are nested mutable holders; a card must be built with its
 * entry mode and attached with setCard.
 */
package com.calmeza.dm_sdk.external.model;

import app.emv.CardReaderType;

import app.utils.ViewUtilsBase;

/**
 * Each accessor reads or writes one field directly, with no check and no copy.
 */
public final class TransactionRequest {
   /**
    * The Boolean fields are three-state: null means not yet set, so unboxing one before its setter
    * runs throws NullPointerException.
    */
   private Boolean hasIssuerInterest;
   private String nsuRequest;
   private String logicalNumber;
   private String securityCode;
   private String productId;
   private TypeTransaction type;
   private Integer installment;
   private String date;
   private Boolean isPreAuth;
   private TransactionData transactionData;
   private String getInfo;
   private long amount;
   private EncryptedBlock encryptedData;
   private String merchantCode;
   private Boolean voucher;
   private KernelEmv kernelEmv;
   private Boolean keySlotEmpty;
   private Card card;
   /**
    * No constructor argument sets count, so it stays 0 until setCount.
    */
   private long count;
   public final String getLogicalNumber() {
      return this.logicalNumber;
   }

   public final void setLogicalNumber(String logicalNumber) {
      this.logicalNumber = logicalNumber;
   }

   public final String getNsuRequest() {
      return this.nsuRequest;
   }

   public final void setNsuRequest(String nsuRequest) {
      this.nsuRequest = nsuRequest;
   }


   public final String getSecurityCode() {
      return this.securityCode;
   }

   public final void setSecurityCode(String securityCode) {
      this.securityCode = securityCode;
   }

   public final String getProductId() {
      return this.productId;
   }

   public final void setProductId(String productId) {
      this.productId = productId;
   }

   public final long getAmount() {
      return this.amount;
   }

   public final void setAmount(long amount) {
      this.amount = amount;
   }

   public final TypeTransaction getType() {
      return this.type;
   }

   public final void setType(TypeTransaction type) {
      this.type = type;
   }

   public final Integer getInstallment() {
      return this.installment;
   }

   public final void setInstallment(Integer installment) {
      this.installment = installment;
   }

   public final String getDate() {
      return this.date;
   }

   public final void setDate(String date) {
      this.date = date;
   }

   public final EncryptedBlock getEncryptedData() {
      return this.encryptedData;
   }

   /**
    * Replaces the block made by the constructor; passing null makes getEncryptedData return null
    * from then on.
    */
   public final void setEncryptedData(EncryptedBlock encryptedData) {
      this.encryptedData = encryptedData;
   }

   public final KernelEmv getKernelEmv() {
      return this.kernelEmv;
   }

   /**
    * Replaces the kernel object made by the constructor, with the same null rule as
    * setEncryptedData.
    */
   public final void setKernelEmv(KernelEmv kernelEmv) {
      this.kernelEmv = kernelEmv;
   }

   public final Card getCard() {
      return this.card;
   }

   /**
    * Replaces the whole card; a new request has none, so getCard returns null until this is
    * called.
    */
   public final void setCard(Card card) {
      this.card = card;
   }

   public final long getCount() {
      return this.count;
   }

   public final void setCount(long count) {
      this.count = count;
   }

   public final Boolean getKeySlotEmpty() {
      return this.keySlotEmpty;
   }

   public final void setKeySlotEmpty(Boolean keySlotEmpty) {
      this.keySlotEmpty = keySlotEmpty;
   }

   public final String getGetInfo() {
      return this.getInfo;
   }

   public final void setGetInfo(String getInfo) {
      this.getInfo = getInfo;
   }

   /**
    * Returns the boxed value, so callers must null-check it before using it as a condition.
    */
   public final Boolean isPreAuth() {
      return this.isPreAuth;
   }

   public final void setPreAuth(Boolean isPreAuth) {
      this.isPreAuth = isPreAuth;
   }

   public final Boolean getHasIssuerInterest() {
      return this.hasIssuerInterest;
   }

   public final void setHasIssuerInterest(Boolean hasIssuerInterest) {
      this.hasIssuerInterest = hasIssuerInterest;
   }

   public final TransactionData getTransactionData() {
      return this.transactionData;
   }

   public final void setTransactionData(TransactionData transactionData) {
      this.transactionData = transactionData;
   }

   public final Boolean getVoucher() {
      return this.voucher;
   }

   public final void setVoucher(Boolean voucher) {
      this.voucher = voucher;
   }

   public final String getMerchantCode() {
      return this.merchantCode;
   }

   public final void setMerchantCode(String merchantCode) {
      this.merchantCode = merchantCode;
   }

   /**
    * Holds encrypted card fields as strings, with separate ksn values for pan, track1 and track2
    * but a single iv and keyId. All fields start null; the outer constructor creates one empty
    * instance.
    */
   public static final class EncryptedBlock {
      private String data;
      private String pan;
      private String track1;
      private String track2;
      private String iv;
      private String keyId;
      private String ksnPan;
      private String ksnTrack1;
      private String ksnTrack2;

      public final String getData() {
         return this.data;
      }

      public final void setData(String data) {
         this.data = data;
      }

      public final String getIv() {
         return this.iv;
      }

      public final void setIv(String iv) {
         this.iv = iv;
      }

      public final String getKeyId() {
         return this.keyId;
      }

      public final void setKeyId(String keyId) {
         this.keyId = keyId;
      }

      public final String getKsnPan() {
         return this.ksnPan;
      }

      public final void setKsnPan(String ksnPan) {
         this.ksnPan = ksnPan;
      }

      public final String getKsnTrack1() {
         return this.ksnTrack1;
      }

      public final void setKsnTrack1(String ksnTrack1) {
         this.ksnTrack1 = ksnTrack1;
      }

      public final String getKsnTrack2() {
         return this.ksnTrack2;
      }

      public final void setKsnTrack2(String ksnTrack2) {
         this.ksnTrack2 = ksnTrack2;
      }

      public final String getPan() {
         return this.pan;
      }

      public final void setPan(String pan) {
         this.pan = pan;
      }

      public final String getTrack1() {
         return this.track1;
      }

      public final void setTrack1(String track1) {
         this.track1 = track1;
      }

      public final String getTrack2() {
         return this.track2;
      }

      public final void setTrack2(String track2) {
         this.track2 = track2;
      }
   }

   /**
    * Card details gathered while the card is read. Only entryMode is set at construction; all
    * other fields start null except signature, which starts false.
    */
   public static final class Card {
      private AuthTypeEnum authentication;
      private CardReaderType entryMode;
      private String track1;
      private String track2;
      private String brand;
      private String pan;
      /**
       * Masked values are separate fields beside pan and track2, so setting one never updates the
       * other.
       */
      private String panMasked;
      private String track2Masked;
      private String expirationDate;
      private String aid;
      private String cvv;
      private Boolean fallbackStripe;
      private Boolean fallbackChip;
      private Boolean hasTrack1;
      private String ksn;
      private String pin;
      /**
       * A primitive, so unlike the Boolean flags above it has no unset state.
       */
      private boolean signature;
      private String ctlsDeviceType;
      private String emvDataFirst;
      private String emvDataSecond;
      private String emvDataInternal;
      private String issuerScripts;
      private CvvTypeEnum cvvStatus;

      public Card(CardReaderType entryMode) {
         this.entryMode = entryMode;
      }

      public final CardReaderType getEntryMode() {
         return this.entryMode;
      }

      public final void setEntryMode(CardReaderType entryMode) {
         this.entryMode = entryMode;
      }

      public final String getTrack1() {
         return this.track1;
      }

      public final void setTrack1(String track1) {
         this.track1 = track1;
      }

      public final String getTrack2() {
         return this.track2;
      }

      public final void setTrack2(String track2) {
         this.track2 = track2;
      }

      public final String getBrand() {
         return this.brand;
      }

      public final void setBrand(String brand) {
         this.brand = brand;
      }

      public final String getPan() {
         return this.pan;
      }

      public final void setPan(String pan) {
         this.pan = pan;
      }

      public final String getPanMasked() {
         return this.panMasked;
      }

      public final void setPanMasked(String panMasked) {
         this.panMasked = panMasked;
      }

      public final String getTrack2Masked() {
         return this.track2Masked;
      }

      public final void setTrack2Masked(String track2Masked) {
         this.track2Masked = track2Masked;
      }

      public final String getExpirationDate() {
         return this.expirationDate;
      }

      public final void setExpirationDate(String expirationDate) {
         this.expirationDate = expirationDate;
      }

      public final String getAid() {
         return this.aid;
      }

      public final void setAid(String aid) {
         this.aid = aid;
      }

      public final String getCvv() {
         return this.cvv;
      }

      public final void setCvv(String cvv) {
         this.cvv = cvv;
      }

      public final Boolean getFallbackStripe() {
         return this.fallbackStripe;
      }

      public final void setFallbackStripe(Boolean fallbackStripe) {
         this.fallbackStripe = fallbackStripe;
      }

      public final Boolean getFallbackChip() {
         return this.fallbackChip;
      }

      public final void setFallbackChip(Boolean fallbackChip) {
         this.fallbackChip = fallbackChip;
      }

      public final Boolean getHasTrack1() {
         return this.hasTrack1;
      }

      public final void setHasTrack1(Boolean hasTrack1) {
         this.hasTrack1 = hasTrack1;
      }

      public final String getKsn() {
         return this.ksn;
      }

      public final void setKsn(String ksn) {
         this.ksn = ksn;
      }

      public final String getPin() {
         return this.pin;
      }

      public final void setPin(String pin) {
         this.pin = pin;
      }

      public final boolean getSignature() {
         return this.signature;
      }

      public final void setSignature(boolean signature) {
         this.signature = signature;
      }

      public final String getCtlsDeviceType() {
         return this.ctlsDeviceType;
      }

      public final void setCtlsDeviceType(String ctlsDeviceType) {
         this.ctlsDeviceType = ctlsDeviceType;
      }

      public final String getEmvDataFirst() {
         return this.emvDataFirst;
      }

      public final void setEmvDataFirst(String emvDataFirst) {
         this.emvDataFirst = emvDataFirst;
      }

      public final String getEmvDataSecond() {
         return this.emvDataSecond;
      }

      public final void setEmvDataSecond(String emvDataSecond) {
         this.emvDataSecond = emvDataSecond;
      }

      public final String getEmvDataInternal() {
         return this.emvDataInternal;
      }

      public final void setEmvDataInternal(String emvDataInternal) {
         this.emvDataInternal = emvDataInternal;
      }

      public final AuthTypeEnum getAuthentication() {
         return this.authentication;
      }

      public final void setAuthentication(AuthTypeEnum authentication) {
         this.authentication = authentication;
      }

      public final String getIssuerScripts() {
         return this.issuerScripts;
      }

      public final void setIssuerScripts(String issuerScripts) {
         this.issuerScripts = issuerScripts;
      }

      public final CvvTypeEnum getCvvStatus() {
         return this.cvvStatus;
      }

      public final void setCvvStatus(CvvTypeEnum cvvStatus) {
         this.cvvStatus = cvvStatus;
      }
   }

   /**
    * Arguments fill only the seven fields they name. hasIssuerInterest, isPreAuth,
    * transactionData, getInfo, merchantCode, voucher, keySlotEmpty and card stay null.
    */
   public TransactionRequest(String nsuRequest, String logicalNumber, String securityCode, String productId, long amount, TypeTransaction type, Integer installment) {
      this.nsuRequest = nsuRequest;
      this.logicalNumber = logicalNumber;
      this.securityCode = securityCode;
      this.productId = productId;
      this.amount = amount;
      this.type = type;
      this.installment = installment;
      // The Z in the pattern is a quoted literal, so the string always ends in Z, whatever time
      // zone formatCurrentDate formats in.
      this.date = ViewUtilsBase.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'");
      // Starts empty so callers can fill its fields through getEncryptedData without a null check.
      this.encryptedData = new EncryptedBlock();
      // All arguments are null except the eighth, 127, so getKernelEmv is non-null right after
      // construction.
      this.kernelEmv = new KernelEmv(null,null,null,null,null,null,null, 127, null);

   }
}
