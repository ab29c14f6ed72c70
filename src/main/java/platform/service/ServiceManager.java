package platform.service;

/**
 * The app's runtime holder under the name ChannelRegistry uses (see runtime.AppRuntime).
 */
public class ServiceManager extends runtime.AppRuntime {
}
