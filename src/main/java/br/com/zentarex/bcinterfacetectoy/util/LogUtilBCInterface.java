/*
 * Sends library log messages to android.util.Log, tagged "BC" or "BC " plus the caller's simple
 * class name, and prints version lines to standard output. getInstance builds one instance on its
 * first call and returns that same object afterward. The instance holds no other state, so every
 * method works only on its own arguments.
 */
package br.com.zentarex.bcinterfacetectoy.util;

import java.util.List;

/**
 * Classe responsável pelo log da biblioteca
 */
public final class LogUtilBCInterface {
    private static LogUtilBCInterface LogUtilBCInterface;

    public static LogUtilBCInterface getInstance() {
        if (LogUtilBCInterface == null) {
            LogUtilBCInterface = new LogUtilBCInterface();
        }
        return LogUtilBCInterface;
    }

    public <T> void sendLog(final Class<T> src, final String threadName, final String log) {
    }

    /**
     * Prints the caller's version line, then a fixed line for this interface layer, and prints the
     * extra list only when it is non-null and non-empty.
     */
    public void logInformationVersion(String bcVersion, String bcVersionCode, String debugMode, List<String> otherVersions) {
        System.out.println("[BCVersion " + bcVersion + " | VersionCode: " + bcVersionCode + " | DebugMode: " + debugMode + "]");
        System.out.println("[BCInterfaceVersion 2.2.7| VersionCode: 39 | DebugMode: false]");
        if (otherVersions != null && !otherVersions.isEmpty()) {
            System.out.println("Outras vers\u00f5es: " + otherVersions);
        }
    }

    /** Origin marker for exceptions the library's own code catches. */
    public static final String FROM_CODE = "FROM_CODE";

    public <T> void d(final Class<T> src, final String log) {
        android.util.Log.d("BC " + src.getSimpleName(), log);
    }

    public void d(final String log) {
        android.util.Log.d("BC", log);
    }

    public <T> void e(final Class<T> src, final String log) {
        android.util.Log.e("BC " + src.getSimpleName(), log);
    }

    public void debug(final String log) {
        android.util.Log.d("BC", log);
    }

    public void info(final String log) {
        android.util.Log.i("BC", log);
    }

    /** "{}" in the message is replaced by the argument. */
    public void info(final String log, final Object arg) {
        // Every literal "{}" is replaced by String.valueOf(arg), so a null arg prints "null"; e.g.
        // info("took {} ms", 5) logs "took 5 ms".
        android.util.Log.i("BC", log.replace("{}", String.valueOf(arg)));
    }

    public void trace(final String log) {
        android.util.Log.v("BC", log);
    }

    public void trace(final String log, final String detail) {
        android.util.Log.v("BC", log + " " + detail);
    }

    /**
     * Logs at error level with the origin in front, e.g. exception("timeout", FROM_CODE) logs
     * "FROM_CODE: timeout".
     */
    public void exception(final String log, final String origin) {
        android.util.Log.e("BC", origin + ": " + log);
    }
}
