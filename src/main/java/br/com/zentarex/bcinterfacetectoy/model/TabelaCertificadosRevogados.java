/*
 * Immutable entry of a revoked-certificate table, holding two integer identifiers and three byte
 * arrays. Instances are made only through the nested Builder: you chain its setters, each of which
 * returns the same builder, and then call build. build copies the builder's current values into a
 * new object through the private constructor. The byte arrays are passed by reference in both the
 * builder and the getters and are never copied, so a caller that changes an array afterwards
 * changes what this object returns.
 */
package br.com.zentarex.bcinterfacetectoy.model;

public class TabelaCertificadosRevogados {
    private final int identificadorRedeCredenciadora;
    private final int indiceRegistroTabela;
    private final byte[] registeredApplicationProviderIdentifier;
    private final byte[] certificationAuthorityPublicKeyIndex;
    private final byte[] certificateSerialNumber;

    /**
     * Reads the builder's fields once, at build time. Later setter calls on the same builder do
     * not affect objects already built, although any array passed earlier is still shared with
     * them.
     */
    private TabelaCertificadosRevogados(Builder builder) {
        this.identificadorRedeCredenciadora = builder.identificadorRedeCredenciadora;
        this.indiceRegistroTabela = builder.indiceRegistroTabela;
        this.registeredApplicationProviderIdentifier = builder.registeredApplicationProviderIdentifier;
        this.certificationAuthorityPublicKeyIndex = builder.certificationAuthorityPublicKeyIndex;
        this.certificateSerialNumber = builder.certificateSerialNumber;
    }

    public byte[] getCertificateSerialNumber() {
        return certificateSerialNumber;
    }

    public byte[] getCertificationAuthorityPublicKeyIndex() {
        return certificationAuthorityPublicKeyIndex;
    }

    public int getIdentificadorRedeCredenciadora() {
        return identificadorRedeCredenciadora;
    }

    public int getIndiceRegistroTabela() {
        return indiceRegistroTabela;
    }

    public byte[] getRegisteredApplicationProviderIdentifier() {
        return registeredApplicationProviderIdentifier;
    }

    public static class Builder {
        /**
         * A field that is never set stays 0 or an empty array rather than null. A setter given
         * null does store null.
         */
        private int identificadorRedeCredenciadora = 0;
        private int indiceRegistroTabela = 0;
        private byte[] registeredApplicationProviderIdentifier = new byte[0];
        private byte[] certificationAuthorityPublicKeyIndex = new byte[0];
        private byte[] certificateSerialNumber = new byte[0];

        /**
         * Can be called more than once. Each call returns a new, independent object made from the
         * builder's values at that moment.
         */
        public TabelaCertificadosRevogados build() {
            return new TabelaCertificadosRevogados(this);
        }

        public Builder setCertificateSerialNumber(byte[] certificateSerialNumber) {
            this.certificateSerialNumber = certificateSerialNumber;
            return this;
        }

        public Builder setCertificationAuthorityPublicKeyIndex(byte[] certificationAuthorityPublicKeyIndex) {
            this.certificationAuthorityPublicKeyIndex = certificationAuthorityPublicKeyIndex;
            return this;
        }

        public Builder setIdentificadorRedeCredenciadora(int identificadorRedeCredenciadora) {
            this.identificadorRedeCredenciadora = identificadorRedeCredenciadora;
            return this;
        }

        public Builder setIndiceRegistroTabela(int indiceRegistroTabela) {
            this.indiceRegistroTabela = indiceRegistroTabela;
            return this;
        }

        public Builder setRegisteredApplicationProviderIdentifier(byte[] registeredApplicationProviderIdentifier) {
            this.registeredApplicationProviderIdentifier = registeredApplicationProviderIdentifier;
            return this;
        }
    }
}
