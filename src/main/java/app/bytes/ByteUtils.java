package app.bytes;

import java.nio.charset.Charset;

/**
 * Byte helpers of the record parsers.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The bytes, in the given charset, of text[start, end); message names the substring for a failed check. */
    public static byte[] substringBytes(String text, int start, int end, String message, Charset charset) {
        String part = text.substring(start, end);
        if (part == null) {
            throw new NullPointerException(message);
        }
        return part.getBytes(charset);
    }
}
