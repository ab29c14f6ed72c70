package app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.payment7.LogAction;
import app.pos.dao.LogDao;

import androidx.room.O_2;

/**
 * The connector's log: each line goes to logcat and, once the log store is set up (logDao, by
 * ContextInitTask), into the log table. Also keeps the request counter sent to the gateway.
 */
public final class Logger2 {
    /** Set once the log store is ready; config sets it up while this is null. */
    public static Logger2 instance;
    public static LogDao logDao;

    private static final String PREFS = "javaClass.canonicalName";
    private static final String COUNT_KEY = "count";

    private static void store(String message, String tag, int level) {
        if (logDao != null) {
            O_2.startThread(31, new LogAction(tag, tag, message, System.currentTimeMillis(), level));
        }
    }

    /** Room 2.7's column lookup on a statement; throws when the column is missing. */
    public static int columnIndexOf(androidx.sqlite.SQLiteStatement statement, String name) {
        return androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    public static void log(String message, String tag) {
        Log.d(tag, message);
        store(message, tag, 0);
    }

    public static void logDebug(String message, String tag) {
        Log.d(tag, message);
        store(message, tag, 0);
    }

    public static void logInfo(String message, String tag) {
        Log.i(tag, message);
        store(message, tag, 2);
    }

    public static void info(String message, String tag) {
        Log.i(tag, message);
        store(message, tag, 2);
    }

    public static void warn(String message, String tag) {
        Log.w(tag, message);
        store(message, tag, 1);
    }

    /** The next value of the terminal's request counter (1, 2, ...), kept in the preferences. */
    public static synchronized long nextCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        long next = prefs.getLong(COUNT_KEY, 0L) + 1;
        prefs.edit().putLong(COUNT_KEY, next).apply();
        return next;
    }

    public static long getCount(Context context) {
        return nextCount(context);
    }
}
