package core;

/**
 * The app's runtime holder under the name some classes use (see runtime.AppRuntime).
 */
public class AppRuntime extends runtime.AppRuntime {
}
