// Stand-in for Flutter's ActivityPluginBinding: the activity a plugin is attached to.
package bindings;

import android.app.Activity;

public final class ActivityPluginBinding {
    public final Activity activity;

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }
}
