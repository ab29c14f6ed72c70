/*
 * Pairs a byte array with a status from the nested three-value enum, both set and read through
 * plain accessors.
 */
package br.com.zentarex.bcinterfacetectoy.model;

public class InformacoesDaChave {
    private byte[] KSN;
    private StatusChave statusChave;

    /**
     * Returns the stored array itself, so edits by the caller change this object's contents.
     */
    public byte[] getKSN() {
        return KSN;
    }

    public StatusChave getStatusChave() {
        return statusChave;
    }

    public void setKSN(byte[] KSN) {
        this.KSN = KSN;
    }

    public void setStatusChave(StatusChave statusChave) {
        this.statusChave = statusChave;
    }

    public enum StatusChave {
        CHAVE_AUSENTE,
        CHAVE_PRESENTE,
        POSICAO_NAO_SUPORTADA
    }
}
