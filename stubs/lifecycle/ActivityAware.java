// Stand-in for Flutter's ActivityAware: a plugin that is told when the engine's activity comes and goes.
package lifecycle;

import bindings.ActivityPluginBinding;

public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
