package app.emv;

/**
 * One CAPK table record as parsed from the gateway's fixed-width text (ConnectorConverterKt), in
 * the field order of the pinpad's TabelaCAPK.
 */
public final class CapkEntry {
    public final int registryIndex;
    public final byte[] registeredApplicationProviderIdentifier;
    public final byte[] certificationAuthorityPublicKeyIndex;
    public final byte[] publicKeyExponent;
    public final byte[] publicKeyModulus;
    public final byte[] publicKeyChecksum;

    public CapkEntry(int registryIndex, byte[] registeredApplicationProviderIdentifier, byte[] certificationAuthorityPublicKeyIndex, byte[] publicKeyExponent, byte[] publicKeyModulus, byte[] publicKeyChecksum) {
        this.registryIndex = registryIndex;
        this.registeredApplicationProviderIdentifier = registeredApplicationProviderIdentifier;
        this.certificationAuthorityPublicKeyIndex = certificationAuthorityPublicKeyIndex;
        this.publicKeyExponent = publicKeyExponent;
        this.publicKeyModulus = publicKeyModulus;
        this.publicKeyChecksum = publicKeyChecksum;
    }
}
