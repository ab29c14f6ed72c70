/*
 * Declares one Feature, CLIENT_TELEMETRY at version 1, and an array holding only that feature.
 */
package ipc.telemetry;

import com.google.android.gms.common.Feature;

public abstract class TelemetryFeatures {
    public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] features;

    static {
        features = new Feature[]{clientTelemetry};
    }
}
