package br.com.zentarex.bcinterfacetectoy.model;

/**
 * Classe utilizada para representar o objeto de transferencia de dados
 * (*Data Transfer Object*, DTO) correspondente a uma entrada da tabela
 * *Application Identifiers* (AID).
 */
public class TabelaAID {
  /**
   * Every field is final and assigned once in the private constructor, so instances come only from
   * Builder.build(). Final fixes which array a field refers to, not what the array holds.
   */
  private final int identificadorRedeCredenciadora;
  private final int indiceRegistroTabela;
  /**
   * This size is an independent int. Nothing here ties it to applicationIdentifier.length. For
   * example, a builder given a 7-byte identifier but no size builds an entry whose size reads 0
   * while getApplicationIdentifier().length reads 7. Code that expects the two to agree must set
   * both.
   */
  private final int tamanhoApplicationIdentifier;
  private final byte[] applicationIdentifier;
  private final int tipoAplicacaoCartao;
  /**
   * The String fields default to "" in the Builder, so they are null only when a setter was handed
   * null.
   */
  private final String etiquetaDefaultAplicacao;
  private final byte[] terminalApplicationVer1;
  private final byte[] terminalApplicationVer2;
  private final byte[] terminalApplicationVer3;
  private final int terminalCountryCode;
  private final int transactionCurrencyCode;
  private final int transactionCurrencyExponent;
  private final String merchantIdentifier;
  private final int merchantCategoryCode;
  private final String terminalIdentification;
  private final byte[] terminalCapabilities;
  private final byte[] additionalTerminalCapabilities;
  private final int terminalType;
  private final byte[] terminalDefaultActionCode;
  private final byte[] terminalDenialActionCode;
  private final byte[] terminalOnlineActionCode;
  private final byte[] terminalFloorLimit;
  /**
   * The five Character fields are the only ones with no Builder default. They stay null unless
   * their setter is called, and unboxing one to char without a null check throws
   * NullPointerException.
   */
  private final Character transactionCategoryCode;
  private final Character contactlessZeroAction;
  private final Character contactlessMode;
  private final byte[] contactlessTransactionLimit;
  private final byte[] contactlessFloorLimit;
  private final byte[] contactlessCvmRequiredLimit;
  private final byte[] magStripeApplicationVersionNumber;
  private final byte[] defaultTransactionCertificateDataObjectList;
  private final byte[] defaultDynamicDataAuthenticationDataObjectList;
  private final byte[] terminalDefaultActionCodeContactless;
  private final byte[] terminalDenialActionCodeContactless;
  private final byte[] terminalOnlineActionCodeContactless;
  private final byte[] terminalCapabilitiesContactless;
  private final Character mobileCVMSupport;
  private final byte[] additionalTerminalCapabilitiesContactless;
  private final byte[] contactlessTransactionLimitMobile;
  private final Character contactlessIssuerScriptsSupport;

  /**
   * Arrays are assigned, not cloned, so this instance, the Builder and the caller that passed the
   * array to a setter all share one array. Because every field is final, the compiler rejects a
   * field left unassigned here. It does not catch a field copied from the wrong builder field.
   */
  private TabelaAID(final Builder builder) {
    identificadorRedeCredenciadora = builder.identificadorRedeCredenciadora;
    indiceRegistroTabela = builder.indiceRegistroTabela;
    // The builder field is spelled tamanhoApplicationIdentifer, while the getter and setter say
    // tamanhoApplicationIdentifier. Renaming either side means updating this line.
    tamanhoApplicationIdentifier = builder.tamanhoApplicationIdentifer;
    applicationIdentifier = builder.applicationIdentifier;
    tipoAplicacaoCartao = builder.tipoAplicacaoCartao;
    etiquetaDefaultAplicacao = builder.etiquetaDefaultAplicacao;
    terminalApplicationVer1 = builder.terminalApplicationVer1;
    terminalApplicationVer2 = builder.terminalApplicationVer2;
    terminalApplicationVer3 = builder.terminalApplicationVer3;
    terminalCountryCode = builder.terminalCountryCode;
    transactionCurrencyCode = builder.transactionCurrencyCode;
    transactionCurrencyExponent = builder.transactionCurrencyExponent;
    merchantIdentifier = builder.merchantIdentifier;
    merchantCategoryCode = builder.merchantCategoryCode;
    terminalIdentification = builder.terminalIdentification;
    // The builder field terminalCapababilities is spelled differently from this field. Renaming
    // either side means updating this line.
    terminalCapabilities = builder.terminalCapababilities;
    additionalTerminalCapabilities = builder.additionalTerminalCapabilities;
    terminalType = builder.terminalType;
    terminalDefaultActionCode = builder.terminalDefaultActionCode;
    terminalDenialActionCode = builder.terminalDenialActionCode;
    terminalOnlineActionCode = builder.terminalOnlineActionCode;
    terminalFloorLimit = builder.terminalFloorLimit;
    transactionCategoryCode = builder.transactionCategoryCode;
    contactlessZeroAction = builder.contactlessZeroAction;
    contactlessMode = builder.contactlessMode;
    contactlessTransactionLimit = builder.contactlessTransactionLimit;
    contactlessFloorLimit = builder.contactlessFloorLimit;
    contactlessCvmRequiredLimit = builder.contactlessCvmRequiredLimit;
    magStripeApplicationVersionNumber = builder.magStripeApplicationVersionNumber;
    defaultTransactionCertificateDataObjectList = builder.defaultTransactionCertificateDataObjectList;
    defaultDynamicDataAuthenticationDataObjectList = builder.defaultDynamicDataAuthenticationDataObjectList;
    terminalDefaultActionCodeContactless = builder.terminalDefaultActionCodeContactless;
    terminalDenialActionCodeContactless = builder.terminalDenialActionCodeContactless;
    terminalOnlineActionCodeContactless = builder.terminalOnlineActionCodeContactless;
    terminalCapabilitiesContactless = builder.terminalCapabilitiesContactless;
    mobileCVMSupport = builder.mobileCVMSupport;
    additionalTerminalCapabilitiesContactless = builder.additionalTerminalCapabilitiesContactless;
    contactlessTransactionLimitMobile = builder.contactlessTransactionLimitMobile;
    contactlessIssuerScriptsSupport = builder.contactlessIssuerScriptsSupport;
  }

  /**
   * Gets the value of additionalTerminalCapabilities
   *
   * @return the value of additionalTerminalCapabilities
   */
  public byte[] getAdditionalTerminalCapabilities() {
    // This and every other byte[] getter returns the stored array itself. Writing into it changes
    // this entry, the Builder's current value and any other entry built from the same Builder
    // while that array was set.
    return additionalTerminalCapabilities;
  }

  /**
   * Gets the value of additionalTerminalCapabilitiesContactless
   *
   * @return the value of additionalTerminalCapabilitiesContactless
   */
  public byte[] getAdditionalTerminalCapabilitiesContactless() {
    return additionalTerminalCapabilitiesContactless;
  }

  /**
   * Gets the value of applicationIdentifier
   *
   * @return the value of applicationIdentifier
   */
  public byte[] getApplicationIdentifier() {
    return applicationIdentifier;
  }

  /**
   * Gets the value of contactlessCvmRequiredLimit
   *
   * @return the value of contactlessCvmRequiredLimit
   */
  public byte[] getContactlessCvmRequiredLimit() {
    return contactlessCvmRequiredLimit;
  }

  /**
   * Gets the value of contactlessFloorLimit
   *
   * @return the value of contactlessFloorLimit
   */
  public byte[] getContactlessFloorLimit() {
    return contactlessFloorLimit;
  }

  /**
   * Gets the value of contactlessIssuerScriptsSupport
   *
   * @return the value of contactlessIssuerScriptsSupport
   */
  public Character getContactlessIssuerScriptsSupport() {
    // This returns null when setContactlessIssuerScriptsSupport was never called or was given
    // null.
    return contactlessIssuerScriptsSupport;
  }

  /**
   * Gets the value of contactlessMode
   *
   * @return the value of contactlessMode
   */
  public Character getContactlessMode() {
    // This returns null when the setter was never called, since the Builder has no default for
    // this field.
    return contactlessMode;
  }

  /**
   * Gets the value of contactlessTransactionLimit
   *
   * @return the value of contactlessTransactionLimit
   */
  public byte[] getContactlessTransactionLimit() {
    return contactlessTransactionLimit;
  }

  /**
   * Gets the value of contactlessTransactionLimitMobile
   *
   * @return the value of contactlessTransactionLimitMobile
   */
  public byte[] getContactlessTransactionLimitMobile() {
    return contactlessTransactionLimitMobile;
  }

  /**
   * Gets the value of contactlessZeroAction
   *
   * @return the value of contactlessZeroAction
   */
  public Character getContactlessZeroAction() {
    // This returns null when the setter was never called, since the Builder has no default for
    // this field.
    return contactlessZeroAction;
  }

  /**
   * Gets the value of defaultDynamicDataAuthenticationDataObjectList
   *
   * @return the value of defaultDynamicDataAuthenticationDataObjectList
   */
  public byte[] getDefaultDynamicDataAuthenticationDataObjectList() {
    return defaultDynamicDataAuthenticationDataObjectList;
  }

  /**
   * Gets the value of defaultTransactionCertificateDataObjectList
   *
   * @return the value of defaultTransactionCertificateDataObjectList
   */
  public byte[] getDefaultTransactionCertificateDataObjectList() {
    return defaultTransactionCertificateDataObjectList;
  }

  /**
   * Gets the value of etiquetaDefaultAplicacao
   *
   * @return the value of etiquetaDefaultAplicacao
   */
  public String getEtiquetaDefaultAplicacao() {
    // This returns "" when the setter was never called, never null unless null was passed in.
    return etiquetaDefaultAplicacao;
  }

  /**
   * Gets the value of identificadorRedeCredenciadora
   *
   * @return the value of identificadorRedeCredenciadora
   */
  public int getIdentificadorRedeCredenciadora() {
    // Every int getter returns 0 when its setter was never called, so an unset value cannot be
    // told apart from an explicit 0.
    return identificadorRedeCredenciadora;
  }

  /**
   * Gets the value of indiceRegistroTabela
   *
   * @return the value of indiceRegistroTabela
   */
  public int getIndiceRegistroTabela() {
    return indiceRegistroTabela;
  }

  /**
   * Gets the value of magStripeApplicationVersionNumber
   *
   * @return the value of magStripeApplicationVersionNumber
   */
  public byte[] getMagStripeApplicationVersionNumber() {
    return magStripeApplicationVersionNumber;
  }

  /**
   * Gets the value of merchantCategoryCode
   *
   * @return the value of merchantCategoryCode
   */
  public int getMerchantCategoryCode() {
    return merchantCategoryCode;
  }

  /**
   * Gets the value of merchantIdentifier
   *
   * @return the value of merchantIdentifier
   */
  public String getMerchantIdentifier() {
    return merchantIdentifier;
  }

  /**
   * Gets the value of mobileCVMSupport
   *
   * @return the value of mobileCVMSupport
   */
  public Character getMobileCVMSupport() {
    // This returns null when the setter was never called, since the Builder has no default for
    // this field.
    return mobileCVMSupport;
  }

  /**
   * Gets the value of tamanhoApplicationIdentifier
   *
   * @return the value of tamanhoApplicationIdentifier
   */
  public int getTamanhoApplicationIdentifier() {
    // This value is not derived from getApplicationIdentifier().length. It is whatever was passed
    // to the setter, or 0.
    return tamanhoApplicationIdentifier;
  }

  /**
   * Gets the value of terminalApplicationVer1
   *
   * @return the value of terminalApplicationVer1
   */
  public byte[] getTerminalApplicationVer1() {
    return terminalApplicationVer1;
  }

  /**
   * Gets the value of terminalApplicationVer2
   *
   * @return the value of terminalApplicationVer2
   */
  public byte[] getTerminalApplicationVer2() {
    return terminalApplicationVer2;
  }

  /**
   * Gets the value of terminalApplicationVer3
   *
   * @return the value of terminalApplicationVer3
   */
  public byte[] getTerminalApplicationVer3() {
    return terminalApplicationVer3;
  }

  /**
   * Gets the value of terminalCapabilities
   *
   * @return the value of terminalCapabilities
   */
  public byte[] getTerminalCapabilities() {
    return terminalCapabilities;
  }

  /**
   * Gets the value of terminalCapabilitiesContactless
   *
   * @return the value of terminalCapabilitiesContactless
   */
  public byte[] getTerminalCapabilitiesContactless() {
    return terminalCapabilitiesContactless;
  }

  /**
   * Gets the value of terminalCountryCode
   *
   * @return the value of terminalCountryCode
   */
  public int getTerminalCountryCode() {
    return terminalCountryCode;
  }

  /**
   * Gets the value of terminalDefaultActionCode
   *
   * @return the value of terminalDefaultActionCode
   */
  public byte[] getTerminalDefaultActionCode() {
    return terminalDefaultActionCode;
  }

  /**
   * Gets the value of terminalDefaultActionCodeContactless
   *
   * @return the value of terminalDefaultActionCodeContactless
   */
  public byte[] getTerminalDefaultActionCodeContactless() {
    return terminalDefaultActionCodeContactless;
  }

  /**
   * Gets the value of terminalDenialActionCode
   *
   * @return the value of terminalDenialActionCode
   */
  public byte[] getTerminalDenialActionCode() {
    return terminalDenialActionCode;
  }

  /**
   * Gets the value of terminalDenialActionCodeContactless
   *
   * @return the value of terminalDenialActionCodeContactless
   */
  public byte[] getTerminalDenialActionCodeContactless() {
    return terminalDenialActionCodeContactless;
  }

  /**
   * Gets the value of terminalFloorLimit
   *
   * @return the value of terminalFloorLimit
   */
  public byte[] getTerminalFloorLimit() {
    return terminalFloorLimit;
  }

  /**
   * Gets the value of terminalIdentification
   *
   * @return the value of terminalIdentification
   */
  public String getTerminalIdentification() {
    return terminalIdentification;
  }

  /**
   * Gets the value of terminalOnlineActionCode
   *
   * @return the value of terminalOnlineActionCode
   */
  public byte[] getTerminalOnlineActionCode() {
    return terminalOnlineActionCode;
  }

  /**
   * Gets the value of terminalOnlineActionCodeContactless
   *
   * @return the value of terminalOnlineActionCodeContactless
   */
  public byte[] getTerminalOnlineActionCodeContactless() {
    return terminalOnlineActionCodeContactless;
  }

  /**
   * Gets the value of terminalType
   *
   * @return the value of terminalType
   */
  public int getTerminalType() {
    return terminalType;
  }

  /**
   * Gets the value of tipoAplicacaoCartao
   *
   * @return the value of tipoAplicacaoCartao
   */
  public int getTipoAplicacaoCartao() {
    return tipoAplicacaoCartao;
  }

  /**
   * Gets the value of transactionCategoryCode
   *
   * @return the value of transactionCategoryCode
   */
  public Character getTransactionCategoryCode() {
    // This returns null when the setter was never called, since the Builder has no default for
    // this field.
    return transactionCategoryCode;
  }

  /**
   * Gets the value of transactionCurrencyCode
   *
   * @return the value of transactionCurrencyCode
   */
  public int getTransactionCurrencyCode() {
    return transactionCurrencyCode;
  }

  /**
   * Gets the value of transactionCurrencyExponent
   *
   * @return the value of transactionCurrencyExponent
   */
  public int getTransactionCurrencyExponent() {
    return transactionCurrencyExponent;
  }

  /**
   * Constroi instancia TabelaAID.
   */
  public static class Builder {
    /**
     * The Builder is mutable and may build any number of entries. Each build copies the current
     * ints, Strings and Characters, but hands over the Builder's current array references rather
     * than copies.
     */
    private Character contactlessIssuerScriptsSupport;
    private Character contactlessMode;
    private Character contactlessZeroAction;
    private Character mobileCVMSupport;
    private Character transactionCategoryCode;
    /**
     * Except for the Character fields above, every field starts at 0, a zero-length array or "". A
     * Builder with no setters called therefore builds an entry whose array and String getters
     * return non-null values.
     */
    private int identificadorRedeCredenciadora = 0;
    private int indiceRegistroTabela = 0;
    private int tamanhoApplicationIdentifer = 0;
    private byte[] applicationIdentifier = new byte[0];
    private int tipoAplicacaoCartao = 0;
    private String etiquetaDefaultAplicacao = "";
    private byte[] terminalApplicationVer1 = new byte[0];
    private byte[] terminalApplicationVer2 = new byte[0];
    private byte[] terminalApplicationVer3 = new byte[0];
    private int terminalCountryCode = 0;
    private int transactionCurrencyCode = 0;
    private int transactionCurrencyExponent = 0;
    private String merchantIdentifier = "";
    private int merchantCategoryCode = 0;
    private String terminalIdentification = "";
    private byte[] terminalCapababilities = new byte[0];
    private byte[] additionalTerminalCapabilities = new byte[0];
    private int terminalType = 0;
    private byte[] terminalDefaultActionCode = new byte[0];
    private byte[] terminalDenialActionCode = new byte[0];
    private byte[] terminalOnlineActionCode = new byte[0];
    private byte[] terminalFloorLimit = new byte[0];
    private byte[] contactlessTransactionLimit = new byte[0];
    private byte[] contactlessFloorLimit = new byte[0];
    private byte[] contactlessCvmRequiredLimit = new byte[0];
    private byte[] magStripeApplicationVersionNumber = new byte[0];
    private byte[] defaultTransactionCertificateDataObjectList = new byte[0];
    private byte[] defaultDynamicDataAuthenticationDataObjectList = new byte[0];
    private byte[] terminalDefaultActionCodeContactless = new byte[0];
    private byte[] terminalDenialActionCodeContactless = new byte[0];
    private byte[] terminalOnlineActionCodeContactless = new byte[0];
    private byte[] terminalCapabilitiesContactless = new byte[0];
    private byte[] additionalTerminalCapabilitiesContactless = new byte[0];
    private byte[] contactlessTransactionLimitMobile = new byte[0];

    /**
     * Builds TabelaAID
     *
     * @return the new TabelaAID
     */
    public TabelaAID build() {
      // No field is validated, so any combination builds, including all defaults. Calling build
      // twice gives two distinct entries that share every array held by the Builder at that
      // moment.
      return new TabelaAID(this);
    }
      
    /**
     * Sets the new value of additionalTerminalCapabilities
     *
     * @param additionalTerminalCapabilities the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setAdditionalTerminalCapabilities(
        final byte[] additionalTerminalCapabilities) {
        // Setters store the argument as given, including null, and return this for chaining. A
        // later call for the same field replaces the earlier value.
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
        return this;
    }
      
    /**
     * Sets the new value of additionalTerminalCapabilitiesContactless
     *
     * @param additionalTerminalCapabilitiesContactless the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setAdditionalTerminalCapabilitiesContactless(
        final byte[] additionalTerminalCapabilitiesContactless) {
        this.additionalTerminalCapabilitiesContactless =
            additionalTerminalCapabilitiesContactless;
        return this;
    }
      
    /**
     * Sets the new value of applicationIdentifier
     *
     * @param applicationIdentifier the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setApplicationIdentifier(final byte[] applicationIdentifier) {
        // This does not update tamanhoApplicationIdentifer. Call setTamanhoApplicationIdentifier
        // too if the stored size should match this array's length.
        this.applicationIdentifier = applicationIdentifier;
        return this;
    }
      
    /**
     * Sets the new value of contactlessCvmRequiredLimit
     *
     * @param contactlessCvmRequiredLimit the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setContactlessCvmRequiredLimit(
        final byte[] contactlessCvmRequiredLimit) {
        this.contactlessCvmRequiredLimit = contactlessCvmRequiredLimit;
        return this;
    }
      
    /**
     * Sets the new value of contactlessFloorLimit
     *
     * @param contactlessFloorLimit the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setContactlessFloorLimit(final byte[] contactlessFloorLimit) {
        this.contactlessFloorLimit = contactlessFloorLimit;
        return this;
    }
      
    /**
     * Sets the new value of contactlessIssuerScriptsSupport
     *
     * @param contactlessIssuerScriptsSupport the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setContactlessIssuerScriptsSupport(
        final Character contactlessIssuerScriptsSupport) {
        // For the Character setters, passing null returns the field to its unset state, the same
        // as never calling the setter.
        this.contactlessIssuerScriptsSupport = contactlessIssuerScriptsSupport;
        return this;
    }
      
    /**
     * Sets the new value of contactlessMode
     *
     * @param contactlessMode the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setContactlessMode(final Character contactlessMode) {
        this.contactlessMode = contactlessMode;
        return this;
    }
      
    /**
     * Sets the new value of contactlessTransactionLimit
     *
     * @param contactlessTransactionLimit the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setContactlessTransactionLimit(
        final byte[] contactlessTransactionLimit) {
        this.contactlessTransactionLimit = contactlessTransactionLimit;
        return this;
    }
      
    /**
     * Sets the new value of contactlessTransactionLimitMobile
     *
     * @param contactlessTransactionLimitMobile the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setContactlessTransactionLimitMobile(
        final byte[] contactlessTransactionLimitMobile) {
        this.contactlessTransactionLimitMobile =
            contactlessTransactionLimitMobile;
        return this;
    }
      
    /**
     * Sets the new value of contactlessZeroAction
     *
     * @param contactlessZeroAction the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setContactlessZeroAction(final Character contactlessZeroAction) {
        this.contactlessZeroAction = contactlessZeroAction;
        return this;
    }
      
    /**
     * Sets the new value of defaultDynamicDataAuthenticationDataObjectList
     *
     * @param defaultDynamicDataAuthenticationDataObjectList the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setDefaultDynamicDataAuthenticationDataObjectList(
        final byte[] defaultDynamicDataAuthenticationDataObjectList) {
        this.defaultDynamicDataAuthenticationDataObjectList =
            defaultDynamicDataAuthenticationDataObjectList;
        return this;
    }
      
    /**
     * Sets the new value of defaultTransactionCertificateDataObjectList
     *
     * @param defaultTransactionCertificateDataObjectList the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setDefaultTransactionCertificateDataObjectList(
        final byte[] defaultTransactionCertificateDataObjectList) {
        this.defaultTransactionCertificateDataObjectList =
            defaultTransactionCertificateDataObjectList;
        return this;
    }
      
    /**
     * Sets the new value of etiquetaDefaultAplicacao
     *
     * @param etiquetaDefaultAplicacao the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setEtiquetaDefaultAplicacao(final String etiquetaDefaultAplicacao) {
        this.etiquetaDefaultAplicacao = etiquetaDefaultAplicacao;
        return this;
    }
      
    /**
     * Sets the new value of identificadorRedeCredenciadora
     *
     * @param identificadorRedeCredenciadora the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setIdentificadorRedeCredenciadora(
        final int identificadorRedeCredenciadora) {
        this.identificadorRedeCredenciadora = identificadorRedeCredenciadora;
        return this;
    }
      
    /**
     * Sets the new value of indiceRegistroTabela
     *
     * @param indiceRegistroTabela the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setIndiceRegistroTabela(final int indiceRegistroTabela) {
        this.indiceRegistroTabela = indiceRegistroTabela;
        return this;
    }
      
    /**
     * Sets the new value of magStripeApplicationVersionNumber
     *
     * @param magStripeApplicationVersionNumber the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setMagStripeApplicationVersionNumber(
        final byte[] magStripeApplicationVersionNumber) {
        this.magStripeApplicationVersionNumber =
            magStripeApplicationVersionNumber;
        return this;
    }
      
    /**
     * Sets the new value of merchantCategoryCode
     *
     * @param merchantCategoryCode the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setMerchantCategoryCode(final int merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
        return this;
    }
      
    /**
     * Sets the new value of merchantIdentifier
     *
     * @param merchantIdentifier the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setMerchantIdentifier(final String merchantIdentifier) {
        this.merchantIdentifier = merchantIdentifier;
        return this;
    }
      
    /**
     * Sets the new value of mobileCVMSupport
     *
     * @param mobileCVMSupport the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setMobileCVMSupport(final Character mobileCVMSupport) {
        this.mobileCVMSupport = mobileCVMSupport;
        return this;
    }
      
    /**
     * Sets the new value of tamanhoApplicationIdentifier
     *
     * @param tamanhoApplicationIdentifer the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTamanhoApplicationIdentifier(
        final int tamanhoApplicationIdentifer) {
        // The parameter follows the builder field's spelling, not the method name.
        this.tamanhoApplicationIdentifer = tamanhoApplicationIdentifer;
        return this;
    }
      
    /**
     * Sets the new value of terminalApplicationVer1
     *
     * @param terminalApplicationVer1 the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalApplicationVer1(final byte[] terminalApplicationVer1) {
        this.terminalApplicationVer1 = terminalApplicationVer1;
        return this;
    }
      
    /**
     * Sets the new value of terminalApplicationVer2
     *
     * @param terminalApplicationVer2 the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalApplicationVer2(final byte[] terminalApplicationVer2) {
        this.terminalApplicationVer2 = terminalApplicationVer2;
        return this;
    }
      
    /**
     * Sets the new value of terminalApplicationVer3
     *
     * @param terminalApplicationVer3 the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalApplicationVer3(final byte[] terminalApplicationVer3) {
        this.terminalApplicationVer3 = terminalApplicationVer3;
        return this;
    }
      
    /**
     * Sets the new value of terminalCapababilities
     *
     * @param terminalCapababilities the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalCapabilities(final byte[] terminalCapababilities) {
        // The parameter and builder field are spelled terminalCapababilities, while the getter on
        // the built entry is getTerminalCapabilities.
        this.terminalCapababilities = terminalCapababilities;
        return this;
    }
      
    /**
     * Sets the new value of terminalCapabilitiesContactless
     *
     * @param terminalCapabilitiesContactless the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalCapabilitiesContactless(
        final byte[] terminalCapabilitiesContactless) {
        this.terminalCapabilitiesContactless = terminalCapabilitiesContactless;
        return this;
    }
      
    /**
     * Sets the new value of terminalCountryCode
     *
     * @param terminalCountryCode the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalCountryCode(final int terminalCountryCode) {
        this.terminalCountryCode = terminalCountryCode;
        return this;
    }
      
    /**
     * Sets the new value of terminalDefaultActionCode
     *
     * @param terminalDefaultActionCode the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalDefaultActionCode(
        final byte[] terminalDefaultActionCode) {
        this.terminalDefaultActionCode = terminalDefaultActionCode;
        return this;
    }
      
    /**
     * Sets the new value of terminalDefaultActionCodeContactless
     *
     * @param terminalDefaultActionCodeContactless the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalDefaultActionCodeContactless(
        final byte[] terminalDefaultActionCodeContactless) {
        this.terminalDefaultActionCodeContactless =
            terminalDefaultActionCodeContactless;
        return this;
    }
      
    /**
     * Sets the new value of terminalDenialActionCode
     *
     * @param terminalDenialActionCode the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalDenialActionCode(final byte[] terminalDenialActionCode) {
        this.terminalDenialActionCode = terminalDenialActionCode;
        return this;
    }
      
    /**
     * Sets the new value of terminalDenialActionCodeContactless
     *
     * @param terminalDenialActionCodeContactless the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalDenialActionCodeContactless(
        final byte[] terminalDenialActionCodeContactless) {
        this.terminalDenialActionCodeContactless =
            terminalDenialActionCodeContactless;
        return this;
    }
      
    /**
     * Sets the new value of terminalFloorLimit
     *
     * @param terminalFloorLimit the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalFloorLimit(final byte[] terminalFloorLimit) {
        this.terminalFloorLimit = terminalFloorLimit;
        return this;
    }
      
    /**
     * Sets the new value of terminalIdentification
     *
     * @param terminalIdentification the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalIdentification(final String terminalIdentification) {
        this.terminalIdentification = terminalIdentification;
        return this;
    }
      
    /**
     * Sets the new value of terminalOnlineActionCode
     *
     * @param terminalOnlineActionCode the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalOnlineActionCode(
        final byte[] terminalOnlineActionCode) {
        this.terminalOnlineActionCode = terminalOnlineActionCode;
        return this;
    }
      
    /**
     * Sets the new value of terminalOnlineActionCodeContactless
     *
     * @param terminalOnlineActionCodeContactless the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalOnlineActionCodeContactless(
        final byte[] terminalOnlineActionCodeContactless) {
        this.terminalOnlineActionCodeContactless =
            terminalOnlineActionCodeContactless;
        return this;
    }
      
    /**
     * Sets the new value of terminalType
     *
     * @param terminalType the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTerminalType(final int terminalType) {
        this.terminalType = terminalType;
        return this;
    }
      
    /**
     * Sets the new value of tipoAplicacaoCartao
     *
     * @param tipoAplicacaoCartao the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTipoAplicacaoCartao(final int tipoAplicacaoCartao) {
        this.tipoAplicacaoCartao = tipoAplicacaoCartao;
        return this;
    }
      
    /**
     * Sets the new value of transactionCategoryCode
     *
     * @param transactionCategoryCode the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTransactionCategoryCode(final Character transactionCategoryCode) {
        this.transactionCategoryCode = transactionCategoryCode;
        return this;
    }
      
    /**
     * Sets the new value of transactionCurrencyCode
     *
     * @param transactionCurrencyCode the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTransactionCurrencyCode(final int transactionCurrencyCode) {
        this.transactionCurrencyCode = transactionCurrencyCode;
        return this;
    }
      
    /**
     * Sets the new value of transactionCurrencyExponent
     *
     * @param transactionCurrencyExponent the value to be set
     * @return Object of type TabelaAID.Builder
     */
    public Builder setTransactionCurrencyExponent(
        final int transactionCurrencyExponent) {
        this.transactionCurrencyExponent = transactionCurrencyExponent;
        return this;
    }
  }
}
