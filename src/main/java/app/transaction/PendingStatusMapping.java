package app.transaction;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus;

/**
 * Table indexed by enum ordinal. It holds 1 for PENDING and 0 for every other status.
 */
public abstract class PendingStatusMapping {
    public static final int[] $SwitchMap$com$paytime$payossdk$external$model$transaction$PayOsSdkTransactionStatus;

    static {
        int[] iArr = new int[PayOsSdkTransactionStatus.values().length];
        try {
            // If PENDING is missing, the error is swallowed and the table stays all zeros. Class
            // initialisation does not fail.
            iArr[PayOsSdkTransactionStatus.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$paytime$payossdk$external$model$transaction$PayOsSdkTransactionStatus = iArr;
    }
}
