// Stand-in for Flutter's ActivityPluginBinding: the activity a plugin is attached to.
package bindings;

import android.app.Activity;

public final class TrackData2 {
    public final Activity activity;

    public TrackData2(Activity activity) {
        this.activity = activity;
    }
}
