// Stand-in for Flutter's ActivityAware: a plugin that is told when the engine's activity comes and goes.
package lifecycle;

import bindings.TrackData2;

public interface ActivityAware {
    void onAttachedToActivity(TrackData2 binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(TrackData2 binding);

    void onDetachedFromActivity();
}
