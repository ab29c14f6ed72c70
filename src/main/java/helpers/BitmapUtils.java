package helpers;

import java.util.ArrayList;

/**
 * EMV TLV helpers (hex text, BER-TLV tags and lengths) and the masking of card numbers and tracks
 * for the gateway requests.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Splits a run of hex tag ids ("9F2795") into the tags ("9F27", "95"). */
    public static ArrayList<String> parseTags(String tags) {
        ArrayList<String> out = new ArrayList<>();
        if (tags == null) {
            return out;
        }
        String hex = tags.replaceAll("[^0-9A-Fa-f]", "");
        int i = 0;
        while (i + 2 <= hex.length()) {
            int end = tagEnd(hex, i);
            if (end > hex.length()) {
                break;
            }
            out.add(hex.substring(i, end).toUpperCase());
            i = end;
        }
        return out;
    }

    /** The value (hex) of the first occurrence of tag in the TLV text, or null. */
    public static String findTagValue(String tlv, String tag) {
        int[] at = locate(tlv, tag);
        return at == null ? null : tlv.substring(at[1], at[2]);
    }

    /** The TLV text without the first occurrence of tag. */
    public static String removeTag(String tlv, String tag) {
        int[] at = locate(tlv, tag);
        return at == null ? tlv : tlv.substring(0, at[0]) + tlv.substring(at[2]);
    }

    /** First six and last four digits kept, the rest masked. */
    public static String maskPan(String pan) {
        if (pan == null) {
            return null;
        }
        if (pan.length() <= 10) {
            return pan;
        }
        StringBuilder sb = new StringBuilder(pan.substring(0, 6));
        for (int i = 6; i < pan.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(pan.substring(pan.length() - 4)).toString();
    }

    /** The card number as printed: masked like maskPan. */
    public static String maskDisplayName(String pan) {
        return maskPan(pan);
    }

    /** Masks the PAN part of a track 2 (up to the separator); the rest is masked too, except the separator. */
    public static String maskTrack2(String track2) {
        if (track2 == null) {
            return null;
        }
        int sep = track2.indexOf('=');
        if (sep < 0) {
            sep = track2.indexOf('D');
        }
        if (sep < 0) {
            return maskPan(track2);
        }
        StringBuilder sb = new StringBuilder(maskPan(track2.substring(0, sep))).append(track2.charAt(sep));
        for (int i = sep + 1; i < track2.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    private static int tagEnd(String hex, int i) {
        int first = Integer.parseInt(hex.substring(i, i + 2), 16);
        int end = i + 2;
        if ((first & 0x1F) == 0x1F) {
            while (end + 2 <= hex.length()) {
                int b = Integer.parseInt(hex.substring(end, end + 2), 16);
                end += 2;
                if ((b & 0x80) == 0) {
                    break;
                }
            }
        }
        return end;
    }

    // {start of the TLV, start of the value, end of the value} of tag, or null
    private static int[] locate(String tlv, String tag) {
        if (tlv == null || tag == null) {
            return null;
        }
        int i = 0;
        try {
            while (i + 4 <= tlv.length()) {
                int start = i;
                int tagEnd = tagEnd(tlv, i);
                String t = tlv.substring(i, tagEnd);
                i = tagEnd;
                int len = Integer.parseInt(tlv.substring(i, i + 2), 16);
                i += 2;
                if ((len & 0x80) != 0) {
                    int n = len & 0x7F;
                    len = Integer.parseInt(tlv.substring(i, i + 2 * n), 16);
                    i += 2 * n;
                }
                int valueEnd = i + 2 * len;
                if (valueEnd > tlv.length()) {
                    return null;
                }
                if (t.equalsIgnoreCase(tag)) {
                    return new int[]{start, i, valueEnd};
                }
                i = valueEnd;
            }
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            return null;
        }
        return null;
    }
}
