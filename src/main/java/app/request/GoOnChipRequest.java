package app.request;

/**
 * The GoOnChip request as written to the log before the pinpad call (its parameters go to the
 * pinpad through the BC input builder); transactionType is the ABECS transaction type.
 */
public final class GoOnChipRequest {
    public final int transactionType;

    public GoOnChipRequest(int transactionType) {
        this.transactionType = transactionType;
    }
}
