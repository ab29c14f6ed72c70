/*
 * Static helpers used around a card transaction. resolveName is the single source of the card
 * number: extractPan, getDisplayName and maskNumber all go through it, and getServiceCode reads
 * the same track 2 layout. renderReceiptBitmap lays out a logo and text lines on a white,
 * fixed-width bitmap, and buildReceiptBitmap only forwards to it. The class holds no state, so
 * every method depends only on its arguments, the clock or the default locale.
 */
package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import app.emv.CommandResult;
import app.emv.PinpadStatus;
import app.track.TrackData2;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the connector: dates, card numbers out of the card data, byte/text conversions and
 * the receipt image.
 */
public final class ViewUtilsBase {
    /**
     * Width in pixels of every receipt bitmap. The logo is scaled to this width and its height
     * follows from it.
     */
    private static final int RECEIPT_WIDTH = 384;
    /**
     * Each receipt line takes 1.25 times this size, which gives (int)(20 * 1.25) = 25 pixels.
     */
    private static final float TEXT_SIZE = 20f;

    private ViewUtilsBase() {
    }

    public static String formatDate(String pattern, long date) {
        // A new SimpleDateFormat is made on each call, in the device's default locale, so callers
        // on different threads share no formatter.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(date));
    }

    public static String formatCurrentDate(String pattern) {
        return formatDate(pattern, System.currentTimeMillis());
    }

    /**
     * The text is trimmed before parsing, so " 12 " gives 12. Null, or text such as "12a", gives
     * defaultValue.
     */
    public static Integer parseIntOrDefault(int defaultValue, String text) {
        if (text != null) {
            try {
                return Integer.parseInt(text.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return defaultValue;
    }

    /** The card number: the typed or read PAN, else the part of track 2 before the separator, else track 1's. */
    public static String resolveName(TrackData2 track) {
        if (track == null) {
            return null;
        }
        // An empty PAN counts as absent, so the card number is taken from the tracks instead.
        if (track.pan != null && !track.pan.isEmpty()) {
            return track.pan;
        }
        if (track.track2 != null) {
            // Example: "1234567890123456=99991011" gives 1234567890123456. A leading ';' is
            // removed first.
            String t2 = track.track2.replace(";", "");
            int sep = t2.indexOf('=');
            if (sep < 0) {
                // D is accepted as the separator only when there is no '='. With neither, the
                // whole cleaned track is returned.
                sep = t2.indexOf('D');
            }
            return sep < 0 ? t2 : t2.substring(0, sep);
        }
        if (track.track1 != null) {
            // For "%B1234^NAME^..." the '%' is removed, the text is cut at the first caret and the
            // leading B is dropped, which gives 1234.
            String t1 = track.track1.replace("%", "");
            int caret = t1.indexOf('^');
            String head = caret < 0 ? t1 : t1.substring(0, caret);
            return head.startsWith("B") ? head.substring(1) : head;
        }
        return null;
    }

    public static String extractPan(TrackData2 track) {
        return resolveName(track);
    }

    public static String getDisplayName(CommandResult commandResult) {
        return commandResult == null ? null : resolveName(commandResult.config);
    }

    /** The card number with all but the first six and last four digits masked. */
    public static String maskNumber(TrackData2 track) {
        String pan = resolveName(track);
        // Numbers of 10 characters or fewer come back unmasked, because the six leading and four
        // trailing digits would leave nothing to hide.
        if (pan == null || pan.length() <= 10) {
            return pan;
        }
        StringBuilder sb = new StringBuilder(pan.substring(0, 6));
        // Example: 1234567890123456 becomes 123456******3456, with indexes 6 to 11 starred.
        for (int i = 6; i < pan.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(pan.substring(pan.length() - 4)).toString();
    }

    /** The three-digit service code of track 2 (after the separator and the YYMM expiry), or null. */
    public static String getServiceCode(CommandResult commandResult) {
        TrackData2 track = commandResult == null ? null : commandResult.config;
        if (track == null) {
            return null;
        }
        if (track.serviceCode != null) {
            return track.serviceCode;
        }
        if (track.track2 == null) {
            return null;
        }
        // The track is not cleaned of ';' here, unlike in resolveName. Example: with the separator
        // at index 16, indexes 17 to 20 are the expiry and the code is indexes 21 to 23, so the
        // track must be at least 24 characters long or null is returned.
        int sep = track.track2.indexOf('=');
        if (sep < 0) {
            sep = track.track2.indexOf('D');
        }
        return sep < 0 || track.track2.length() < sep + 8 ? null : track.track2.substring(sep + 5, sep + 8);
    }

    /** Whether the swiped card has a chip (service code starting with 2 or 6). */
    public static boolean hasCardPrefix(CommandResult commandResult) {
        String serviceCode = getServiceCode(commandResult);
        return serviceCode != null && (serviceCode.startsWith("2") || serviceCode.startsWith("6"));
    }

    /** Chip read failures after which the card may be read by its stripe (fallback). */
    public static boolean isUnrecoverableError(PinpadStatus status) {
        // A null status never allows fallback.
        if (status == null) {
            return false;
        }
        switch (status) {
            case MUTE_CARD:
            case CARD_COMMUNICATION_ERROR:
            case PROBLEMATIC_CARD:
            case CARD_WITH_INVALID_DATA:
            case CARD_WITHOUT_APPLICATION:
            case UNUSED_APPLICATION:
            case FALLBACK_ERROR:
                return true;
            default:
                return false;
        }
    }

    public static String decodeUtf8(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two uppercase hex digits read as unsigned, so -1 gives FF and 10
            // gives 0A. An empty array gives an empty string.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    public static void logPrinterError(Exception e) {
        Log.e("PRINTER", "printer error", e);
    }

    /** The receipt as an image: the logo (if any), the header lines, then the body lines. */
    public static Bitmap renderReceiptBitmap(Context context, Bitmap logo, String header, String body) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TEXT_SIZE);
        paint.setTypeface(Typeface.MONOSPACE);
        List<String> lines = new ArrayList<>();
        for (String part : new String[]{header, body}) {
            if (part != null) {
                // The -1 limit keeps trailing empty strings, so text ending in a newline adds one
                // blank line.
                for (String line : part.split("\n", -1)) {
                    lines.add(line);
                }
            }
        }
        int lineHeight = (int) (TEXT_SIZE * 1.25f);
        // The logo is scaled to the receipt width and keeps its aspect ratio. Example: a 192x96
        // logo gives 96*384/192 = 192. max(1, width) guards against division by zero.
        int logoHeight = logo == null ? 0 : logo.getHeight() * RECEIPT_WIDTH / Math.max(1, logo.getWidth());
        // The one extra line height leaves room for the first baseline. Example: no logo and 3
        // lines gives 25*4 = 100 pixels high.
        int height = Math.max(1, logoHeight + lineHeight * (lines.size() + 1));
        Bitmap bitmap = Bitmap.createBitmap(RECEIPT_WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (logo != null) {
            canvas.drawBitmap(Bitmap.createScaledBitmap(logo, RECEIPT_WIDTH, Math.max(1, logoHeight), true), 0f, 0f, null);
        }
        // drawText treats y as the baseline, so the first line is placed one line height below the
        // logo.
        float y = logoHeight + lineHeight;
        for (String line : lines) {
            canvas.drawText(line, 0f, y, paint);
            y += lineHeight;
        }
        return bitmap;
    }

    public static Bitmap buildReceiptBitmap(Context context, Bitmap logo, String header, String body) {
        return renderReceiptBitmap(context, logo, header, body);
    }
}
