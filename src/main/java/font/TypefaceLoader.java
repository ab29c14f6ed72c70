/*
 * Loads typefaces for lists of font entries synchronously: it checks a 16-entry cache first, then
 * fetches font files, folds the fetch and per-file result codes into one status, and builds the
 * typeface from the fetched font info. The result comes back in a Channel holding either the
 * typeface or a status code, and each new typeface is stored under a key that buildCacheKey
 * derives from the font ids and style. Static setup also creates a single-worker executor whose
 * thread ends when idle.
 */
package font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import cache.BoundedCache;
import cache.KeyedMap;

import compat.TypefaceSupport;

import app.dal.BtConnection;

import impl.TypefaceImpl;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {
    public static final BoundedCache fontCache;
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final KeyedMap pendingLoads;

    /**
     * Joins each font's id and the style as id-style, separated by semicolons; for example ids a
     * and b with style 1 give "a-1;b-1", and an empty list gives an empty key.
     */
    public static String buildCacheKey(int style, List fonts) {
        StringBuilder builder = new StringBuilder();

        for(int index = 0; index < fonts.size(); ++index) {
            builder.append(((FontEntry)fonts.get(index)).id);
            builder.append("-");
            builder.append(style);
            if (index < fonts.size() - 1) {
                builder.append(";");
            }
        }

        return builder.toString();
    }

    public static Channel getFontSync(String cacheKey, Context context, List fonts, int style) {
        // The trace section opened here is closed by the outer finally, on every return path.
        Trace.beginSection(BtConnection.traceLabel("getFontSync"));

        try {
            BoundedCache cache = fontCache;
            Typeface cached = (Typeface)cache.get(cacheKey);
            if (cached != null) {
                return new Channel(cached);
            }

            PrinterAdapter fetchResult;
            try {
                // A NameNotFoundException maps to status -1, and nothing is cached.
                fetchResult = FontFetcher.fetchFonts(fonts, context);
            } catch (PackageManager.NameNotFoundException e) {
                return new Channel(-1);
            }

            int fetchStatus = fetchResult.position;
            List families = (List)fetchResult.target;

            // The first non-zero result code of the fonts decides; negative codes count as a generic failure.
            int status;
            // Only the first family's files are checked: codes 0 then 2 give 2, 0 then -1 give -3,
            // and an empty or null array gives 1, while fetch status 1 gives -2 and any other
            // fetch status gives -3.
            if (fetchStatus == 0) {
                FontFileInfo[] infos = (FontFileInfo[])families.get(0);
                if (infos != null && infos.length != 0) {
                    status = 0;
                    for (FontFileInfo info : infos) {
                        int code = info.resultCode;
                        if (code != 0) {
                            status = code < 0 ? -3 : code;
                            break;
                        }
                    }
                } else {
                    status = 1;
                }
            } else if (fetchStatus == 1) {
                status = -2;
            } else {
                status = -3;
            }

            if (status != 0) {
                return new Channel(status);
            }

            Typeface typeface;
            // Several families use the fallback builder only from API 29; below that, or with a
            // single family, only the first family is used.
            if (families.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                TypefaceImpl impl = TypefaceSupport.instance;
                Trace.beginSection(BtConnection.traceLabel("TypefaceCompat.createFromFontInfoWithFallback"));

                try {
                    typeface = TypefaceSupport.instance.createFromFontInfoWithFallback(context, families, style);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontFileInfo[] infos = (FontFileInfo[])families.get(0);
                TypefaceImpl impl = TypefaceSupport.instance;
                Trace.beginSection(BtConnection.traceLabel("TypefaceCompat.createFromFontInfo"));

                try {
                    typeface = TypefaceSupport.instance.createFromFontInfo(context, infos, style);
                } finally {
                    Trace.endSection();
                }
            }

            if (typeface != null) {
                // Only successful typefaces are cached, so failures are recomputed on the next
                // call.
                cache.put(cacheKey, typeface);
                return new Channel(typeface);
            }

            return new Channel(-3);
        } finally {
            Trace.endSection();
        }
    }

    static {
        fontCache = new BoundedCache(16);
        pendingLoads = new KeyedMap(0);
        // Zero core threads and at most one worker, so queued loads run one at a time; with an
        // unbounded deque the pool never grows past that single thread, and an idle thread ends
        // after 10 seconds.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new FontThreadFactory());
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
        lock = new Object();
    }
}
