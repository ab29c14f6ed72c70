// Stand-in for Flutter's FlutterPlugin (the Flutter embedding is not served by any registry):
// a plugin the engine attaches to itself and detaches from it.
package plugin;

import engine.FlutterPluginBinding;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);
}
