package printer;

/**
 * The app's runtime holder under the name some classes use (see runtime.AppRuntime).
 */
public class AppRuntime extends runtime.AppRuntime {
    public static runtime.AppRuntime getInstance() {
        return runtime.AppRuntime.getInstance();
    }
}
