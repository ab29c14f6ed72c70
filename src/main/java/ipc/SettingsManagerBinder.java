package ipc;

/**
 * The binder constants of the XCheng terminal service com.xcheng.server.settings.IXCSettingsManager.
 */
public final class SettingsManagerBinder {
    public static final int code = 0;

    private SettingsManagerBinder() {
    }
}
