package app.system;

/**
 * Reads Android system properties (android.os.SystemProperties).
 */
public final class SystemProperties2 {
    private SystemProperties2() {
    }

    /** The property's value, "" when it is unset or cannot be read. */
    public static String get(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
