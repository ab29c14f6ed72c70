package ipc.telemetry;

import app.sdk.ModuleVersion;

/**
 * Advertises a single feature, CLIENT_TELEMETRY, at version 1.
 */
public abstract class TelemetryFeatures {
    public static final ModuleVersion clientTelemetry = new ModuleVersion("CLIENT_TELEMETRY", 1L);
    public static final ModuleVersion[] features;

    static {
        features = new ModuleVersion[]{clientTelemetry};
    }
}
