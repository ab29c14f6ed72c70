package utils;

/** Build-type lookup of the SDK modules. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The BUILD_TYPE constant of the named BuildConfig class, or null when the class or the field is missing. */
    public static String getBuildType(String buildConfigClassName) {
        try {
            Object value = Class.forName(buildConfigClassName).getField("BUILD_TYPE").get(null);
            return value instanceof String ? (String) value : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
