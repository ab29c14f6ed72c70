package app.emv;

/**
 * Outcome of FinishChip: the status, whether the card approved, the EMV data of the second
 * generate AC (sent with confirmation and undo) and the issuer script results.
 */
public final class EmvData {
    public final PinpadStatus status;
    public final boolean approved;
    public final byte[] secondEmvData;
    public final byte[] config;

    public EmvData(PinpadStatus status, boolean approved, byte[] secondEmvData, byte[] config) {
        this.status = status;
        this.approved = approved;
        this.secondEmvData = secondEmvData;
        this.config = config;
    }
}
