// Stand-in for Flutter's FlutterPlugin (the Flutter embedding is not served by any registry):
// a plugin the engine attaches to itself and detaches from it.
package plugin;

import engine.DeviceInfoWrapper;

public interface FlutterPlugin {
    void onAttachedToEngine(DeviceInfoWrapper binding);

    void onDetachedFromEngine(DeviceInfoWrapper binding);
}
