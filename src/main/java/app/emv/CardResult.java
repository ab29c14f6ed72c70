package app.emv;

/**
 * Answer of a pinpad encryption (encryptBuffer or the DUKPT PED): the mapped status, the
 * encrypted data and the KSN of the key used (empty or null when it failed).
 */
public final class CardResult {
    public final PinpadStatus status;
    public final byte[] data;
    public final byte[] ksn;

    public CardResult(PinpadStatus status, byte[] data, byte[] ksn) {
        this.status = status;
        this.data = data;
        this.ksn = ksn;
    }
}
