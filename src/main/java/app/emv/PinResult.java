package app.emv;

/**
 * Outcome of GetPin: the status, the encrypted PIN block and the DUKPT KSN (both as text bytes).
 */
public final class PinResult {
    public final PinpadStatus status;
    public final byte[] pinBlock;
    public final byte[] ksn;

    public PinResult(PinpadStatus status, byte[] pinBlock, byte[] ksn) {
        this.status = status;
        this.pinBlock = pinBlock;
        this.ksn = ksn;
    }
}
