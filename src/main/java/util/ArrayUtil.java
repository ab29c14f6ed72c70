package util;

/**
 * The constant tables that the switch maps are sized by: an enum's n constants, by count.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static int[] values(int count) {
        return new int[count];
    }

    public static int[] createArray(int count) {
        return new int[count];
    }
}
