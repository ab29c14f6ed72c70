package com.dormenix.payossdk.external.model.transaction;

import J4.f;

import K4.z_2;

import java.util.Locale;
import java.util.Map;

/**
 * Each status carries a Portuguese display label for the user interface.
 */
public enum PayOsSdkTransactionStatus {
    CONFIRMED("Confirmado"),
    PENDING("Pendente"),
    CANCELLED("Cancelado"),
    REFUNDED("Estornado"),
    FAILED("Falha");

    private final String displayName;

    PayOsSdkTransactionStatus(String displayName) {
        this.displayName = displayName;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        private static final Map<String, PayOsSdkTransactionStatus> pixApiValueMap = z_2.E(
                new f("PAID", PayOsSdkTransactionStatus.CONFIRMED),
                new f("PENDING", PayOsSdkTransactionStatus.PENDING),
                new f("CANCELLED", PayOsSdkTransactionStatus.CANCELLED),
                new f("CANCELED", PayOsSdkTransactionStatus.CANCELLED),
                new f("FAILED", PayOsSdkTransactionStatus.FAILED)
        );

        /**
         * Converts a Pix API status string into a status, never returning null.
         */
        public final PayOsSdkTransactionStatus fromPixApiValue(String value) {
            // A missing value counts as a failure.
            if (value == null) {
                return FAILED;
            }
            // Upper-casing with Locale.ROOT makes the match case-insensitive and avoids
            // locale-specific case rules such as Turkish dotless i. Any unmatched value also falls
            // back to FAILED.
            return pixApiValueMap.get(value.toUpperCase(Locale.ROOT)) != null
                    ? pixApiValueMap.get(value.toUpperCase(Locale.ROOT))
                    : FAILED;
        }
    }
}
