/*
 * Mutable outcome of a transaction with status, result code and track data.
 */
package app.emv;

import app.track.TrackData2;

public final class TransactionResult {

    public PinpadStatus status;

    public int resultCode;

    public TrackData2 trackData;

    // Bit 0 of flags leaves the status unset
    public TransactionResult(int flags) {
        // With flags 0 the result starts as CANCELED_OPERATION until a caller sets status.
        this.status = (flags & 1) != 0 ? null : PinpadStatus.CANCELED_OPERATION;
        this.resultCode = 0;
        this.trackData = null;
    }
}
