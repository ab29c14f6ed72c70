/*
 * Keeps one lazily created communication manager per process: getInstance builds it from the first
 * context passed, and every later call returns that same object and ignores its argument.
 */
package commmanager;

import android.content.Context;

/**
 * The spiralis communication manager: one shared instance.
 */
public final class CommManagerImpl implements CommManager {
    private static CommManagerImpl instance;
    public final Object tag = "CommManagerImpl";
    public final Context context;

    private CommManagerImpl(Context context) {
        this.context = context;
    }

    public static synchronized CommManagerImpl getInstance(Context context) {
        if (instance == null) {
            instance = new CommManagerImpl(context);
        }
        return instance;
    }
}
