package app.track;

/**
 * The card data read or typed for a transaction: card number, the tracks, CVV, expiry date
 * (MMYY or MM/yyyy as typed), cardholder name and service code.
 */
public final class TrackData2 {
    public String pan;
    public String track1;
    public String track2;
    public String cvv;
    public String expirationDate;
    public String cardHolderName;
    public String serviceCode;

    /**
     * The fields not given (null) stay null; defaults is the mask of the parameters left to their
     * defaults by the caller and changes nothing here.
     */
    public TrackData2(String pan, String track1, String track2, String cvv, String expirationDate, int defaults) {
        this.pan = pan;
        this.track1 = track1;
        this.track2 = track2;
        this.cvv = cvv;
        this.expirationDate = expirationDate;
    }
}
