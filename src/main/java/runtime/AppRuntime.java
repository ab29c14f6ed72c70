package runtime;

/**
 * The app's runtime holder, one shared instance (its logging calls were stripped from this build,
 * so callers only fetch it). core, printer and app.runtime.AppRuntime name the same holder.
 */
public class AppRuntime {
    private static AppRuntime instance;

    public AppRuntime() {
    }

    public static synchronized AppRuntime getInstance() {
        if (instance == null) {
            instance = new AppRuntime();
        }
        return instance;
    }
}
