package app.dal;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers of the device layer: a JSON store in SharedPreferences (file
 * "javaClass.canonicalName"; the key is the one given, else the class's simple name) and the
 * ESC/POS raster encoding of bitmaps for the K2 printer.
 */
public final class BtConnection {
    private static final String PREFS = "javaClass.canonicalName";
    private static final Gson gson = new Gson();

    private BtConnection() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void save(Object value, Context context, String key) {
        String name = key != null ? key : value.getClass().getSimpleName();
        prefs(context).edit().putString(name, gson.toJson(value)).apply();
    }

    public static void saveDevice(Object device, Context context, String key) {
        save(device, context, key);
    }

    /** The stored value, or null when none is stored. */
    public static Object load(Context context, Class type, String key) {
        String json = prefs(context).getString(key != null ? key : type.getSimpleName(), null);
        return json == null ? null : gson.fromJson(json, type);
    }

    /** The stored value, or a new one made by the class's no-argument constructor. */
    public static Object create(Context context, Class type, String key) {
        Object stored = load(context, type, key);
        if (stored != null) {
            return stored;
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + type, e);
        }
    }

    /** The label of a trace section, cut to the 127 characters a trace label may have. */
    public static String traceLabel(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }

    /** GS v 0 raster image: one bit per pixel, set for dark pixels (luminance below half). */
    public static byte[] encodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1D, 0x76, 0x30, 0x00, (byte) bytesPerRow, (byte) (bytesPerRow >> 8), (byte) height, (byte) (height >> 8)}, 0, 8);
        for (int y = 0; y < height; y++) {
            for (int xb = 0; xb < bytesPerRow; xb++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xb * 8 + bit;
                    if (x < width) {
                        int c = bitmap.getPixel(x, y);
                        int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                        if (Color.alpha(c) > 127 && lum < 128) {
                            b |= 0x80 >> bit;
                        }
                    }
                }
                out.write(b);
            }
        }
        return out.toByteArray();
    }
}
