package comm;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The pinpad library's log: every message goes to logcat; DebugMessage and ErrorMessage also go to
 * the log file in the cache directory given to init (the *Only variants go to logcat only). The
 * spiralis SPI uses the same class as its serial Comm (SpiFacade.getSPIComm, static instance).
 */
public class CommImpl implements Comm {
    private static final String TAG = "BC";
    public static CommImpl instance;
    private static CommImpl log;
    private File logFile;

    public CommImpl(int kind) {
    }

    public static synchronized CommImpl getInstance() {
        if (log == null) {
            log = new CommImpl(0);
        }
        return log;
    }

    public void init(String filesDir, String cacheDir) {
        logFile = new File(cacheDir, "bc_log.txt");
    }

    private synchronized void write(String level, String message) {
        if (logFile == null) {
            return;
        }
        try (FileWriter out = new FileWriter(logFile, true)) {
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + level + " " + message + "\n");
        } catch (IOException e) {
            Log.w(TAG, "log file: " + e.getMessage());
        }
    }

    public void DebugMessage(String message) {
        Log.d(TAG, message);
        write("D", message);
    }

    public void DebugMessageOnly(String message) {
        Log.d(TAG, message);
    }

    public void ErrorMessage(String message) {
        Log.e(TAG, String.valueOf(message));
        write("E", message);
    }

    public void ErrorMessageOnly(String message) {
        Log.e(TAG, message);
    }
}
