package stringutil;

/**
 * String helpers.
 */
public final class Strings {
    private Strings() {
    }

    /** The number written after the prefix, e.g. withPrefix(5, "0") is "05". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
