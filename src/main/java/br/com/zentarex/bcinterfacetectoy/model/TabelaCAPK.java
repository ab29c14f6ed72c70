package br.com.zentarex.bcinterfacetectoy.model;

/** 
 * Classe utilizada para representar o objeto de transferencia de dados
 * (*Data Transfer Object*, DTO) correspondente a uma entrada da tabela
 * *Certification Authority Public Key* (CAPK).
 */
public class TabelaCAPK {
  /**
   * All fields are final and set only through the Builder. The byte arrays are held by reference,
   * so their contents can still change after build.
   */
  private final int identificadorRedeCredenciadora;
  private final int indiceRegistroTabela;
  private final byte[] registeredApplicationProviderIdentifier;
  private final byte[] certificationAuthorityPublicKeyIndex;
  private final byte[] publicKeyExponent;
  private final byte[] publicKeyModulus;
  private final byte[] publicKeyChecksum;
  /**
   * Both lengths are stored independently of publicKeyExponent.length and publicKeyModulus.length.
   * For example, a 3-byte exponent set without setExponentLength reads back an exponentLength of
   * 0.
   */
  private final int exponentLength;
  private final int publicKeyModulusLength;

  /**
   * Arrays are assigned, not cloned, so this entry shares them with the Builder and with the
   * caller that supplied them.
   */
  private TabelaCAPK(final Builder builder) {
    identificadorRedeCredenciadora = builder.identificadorRedeCredenciadora;
    indiceRegistroTabela = builder.indiceRegistroTabela;
    registeredApplicationProviderIdentifier =
        builder.registeredApplicationProviderIdentifier;
    certificationAuthorityPublicKeyIndex =
        builder.certificationAuthorityPublicKeyIndex;
    publicKeyExponent = builder.publicKeyExponent;
    publicKeyModulus = builder.publicKeyModulus;
    publicKeyChecksum = builder.publicKeyChecksum;
    exponentLength = builder.exponentLength;
    publicKeyModulusLength = builder.publicKeyModulusLength;
  }

  /** 
   * Gets the value of certificationAuthorityPublicKeyIndex
   *
   * @return the value of certificationAuthorityPublicKeyIndex
   */
  public byte[] getCertificationAuthorityPublicKeyIndex() {
    return certificationAuthorityPublicKeyIndex;
  }

  /** 
   * Gets the value of exponentLength
   *
   * @return the value of exponentLength
   */
  public int getExponentLength() {
    return exponentLength;
  }

  /** 
   * Gets the value of identificadorRedeCredenciadora
   *
   * @return the value of identificadorRedeCredenciadora
   */
  public int getIdentificadorRedeCredenciadora() {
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
   * Gets the value of publicKeyChecksum
   *
   * @return the value of publicKeyChecksum
   */
  public byte[] getPublicKeyChecksum() {
    return publicKeyChecksum;
  }

  /** 
   * Gets the value of publicKeyExponent
   *
   * @return the value of publicKeyExponent
   */
  public byte[] getPublicKeyExponent() {
    return publicKeyExponent;
  }

  /** 
   * Gets the value of publicKeyModulus
   *
   * @return the value of publicKeyModulus
   */
  public byte[] getPublicKeyModulus() {
    return publicKeyModulus;
  }

  /** 
   * Gets the value of publicKeyModulusLength
   *
   * @return the value of publicKeyModulusLength
   */
  public int getPublicKeyModulusLength() {
    return publicKeyModulusLength;
  }

  /** 
   * Gets the value of registeredApplicationProviderIdentifier
   *
   * @return the value of registeredApplicationProviderIdentifier
   */
  public byte[] getRegisteredApplicationProviderIdentifier() {
    return registeredApplicationProviderIdentifier;
  }

  /** 
  * Constroi instancia TabelaCAPK.
   */
  public static class Builder {
    /**
     * Defaults are 0 and zero-length arrays. No field here is null unless a setter was given null.
     */
    private int identificadorRedeCredenciadora = 0;
    private int indiceRegistroTabela = 0;
    private byte[] registeredApplicationProviderIdentifier = new byte[0];
    private byte[] certificationAuthorityPublicKeyIndex = new byte[0];
    private byte[] publicKeyExponent = new byte[0];
    private byte[] publicKeyModulus = new byte[0];
    private byte[] publicKeyChecksum = new byte[0];
    private int exponentLength = 0;
    private int publicKeyModulusLength = 0;

    /**
     * Builds TabelaCAPK
     *
     * @return the new TabelaCAPK
     */
    public TabelaCAPK build() {
      // No check is made that the length fields match the arrays. Repeated calls give distinct
      // entries that share the Builder's current arrays.
      return new TabelaCAPK(this);
    }
      
    /**
     * Sets the new value of certificationAuthorityPublicKeyIndex
     *
     * @param certificationAuthorityPublicKeyIndex the value to be set
     * @return Object of type TabelaCAPK.Builder
     */
    public Builder setCertificationAuthorityPublicKeyIndex(
        final byte[] certificationAuthorityPublicKeyIndex) {
        // Setters store the value as given, including null, and return this for chaining. The last
        // call for a field wins.
        this.certificationAuthorityPublicKeyIndex =
            certificationAuthorityPublicKeyIndex;
        return this;
    }
      
    /**
     * Sets the new value of exponentLength
     *
     * @param exponentLength the value to be set
     * @return Object of type TabelaCAPK.Builder
     */
    public Builder setExponentLength(final int exponentLength) {
        this.exponentLength = exponentLength;
        return this;
    }
      
    /**
     * Sets the new value of identificadorRedeCredenciadora
     *
     * @param identificadorRedeCredenciadora the value to be set
     * @return Object of type TabelaCAPK.Builder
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
     * @return Object of type TabelaCAPK.Builder
     */
    public Builder setIndiceRegistroTabela(final int indiceRegistroTabela) {
        this.indiceRegistroTabela = indiceRegistroTabela;
        return this;
    }
      
    /**
     * Sets the new value of publicKeyChecksum
     *
     * @param publicKeyChecksum the value to be set
     * @return Object of type TabelaCAPK.Builder
     */
    public Builder setPublicKeyChecksum(final byte[] publicKeyChecksum) {
        this.publicKeyChecksum = publicKeyChecksum;
        return this;
    }
      
    /**
     * Sets the new value of publicKeyExponent
     *
     * @param publicKeyExponent the value to be set
     * @return Object of type TabelaCAPK.Builder
     */
    public Builder setPublicKeyExponent(final byte[] publicKeyExponent) {
        this.publicKeyExponent = publicKeyExponent;
        return this;
    }
      
    /**
     * Sets the new value of publicKeyModulus
     *
     * @param publicKeyModulus the value to be set
     * @return Object of type TabelaCAPK.Builder
     */
    public Builder setPublicKeyModulus(final byte[] publicKeyModulus) {
        this.publicKeyModulus = publicKeyModulus;
        return this;
    }
      
    /**
     * Sets the new value of publicKeyModulusLength
     *
     * @param publicKeyModulusLength the value to be set
     * @return Object of type TabelaCAPK.Builder
     */
    public Builder setPublicKeyModulusLength(final int publicKeyModulusLength) {
        this.publicKeyModulusLength = publicKeyModulusLength;
        return this;
    }
      
    /**
     * Sets the new value of registeredApplicationProviderIdentifier
     *
     * @param registeredApplicationProviderIdentifier the value to be set
     * @return Object of type TabelaCAPK.Builder
     */
    public Builder setRegisteredApplicationProviderIdentifier(
        final byte[] registeredApplicationProviderIdentifier) {
        this.registeredApplicationProviderIdentifier =
            registeredApplicationProviderIdentifier;
        return this;
    }
  }
}
