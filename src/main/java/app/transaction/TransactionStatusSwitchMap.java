/*
 * Builds, once when the class loads, a table indexed by PayOsSdkTransactionStatus ordinal:
 * CONFIRMED maps to 1, CANCELLED to 2 and FAILED to 3. Every other status reads 0.
 */
package app.transaction;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus;

public abstract class TransactionStatusSwitchMap {
    public static final int[] $SwitchMap$com$paytime$payossdk$external$model$transaction$PayOsSdkTransactionStatus;

    static {
        int[] iArr = new int[PayOsSdkTransactionStatus.values().length];
        // Catching NoSuchFieldError lets the table still build if a constant is absent from the
        // enum loaded at runtime.
        try {
            iArr[PayOsSdkTransactionStatus.CONFIRMED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PayOsSdkTransactionStatus.CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PayOsSdkTransactionStatus.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$paytime$payossdk$external$model$transaction$PayOsSdkTransactionStatus = iArr;
    }
}
