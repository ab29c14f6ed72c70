/*
 * Transaction outcome states, each carrying a display label, plus a Companion singleton whose
 * fromPixApiValue turns status strings into these states. The lookup ignores case and falls back
 * to FAILED for null or unrecognised text.
 */
package com.dormenix.payossdk.external.model.transaction;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.Locale;
import java.util.Map;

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

        /**
         * Both the CANCELLED and CANCELED spellings map to CANCELLED, and PAID maps to CONFIRMED;
         * no key maps to REFUNDED.
         */
        private static final Map<String, PayOsSdkTransactionStatus> pixApiValueMap = MapsKt.mapOf(
                new Pair("PAID", PayOsSdkTransactionStatus.CONFIRMED),
                new Pair("PENDING", PayOsSdkTransactionStatus.PENDING),
                new Pair("CANCELLED", PayOsSdkTransactionStatus.CANCELLED),
                new Pair("CANCELED", PayOsSdkTransactionStatus.CANCELLED),
                new Pair("FAILED", PayOsSdkTransactionStatus.FAILED)
        );

        public final PayOsSdkTransactionStatus fromPixApiValue(String value) {
            if (value == null) {
                return FAILED;
            }
            // Keys are upper case, so the input is upper-cased with Locale.ROOT to avoid
            // locale-specific casing; "canceled" becomes CANCELED and yields CANCELLED, while
            // "refunded" finds no entry and yields FAILED.
            return pixApiValueMap.get(value.toUpperCase(Locale.ROOT)) != null
                    ? pixApiValueMap.get(value.toUpperCase(Locale.ROOT))
                    : FAILED;
        }
    }
}
