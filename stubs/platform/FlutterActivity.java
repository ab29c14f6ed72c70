// Stand-in for Flutter's FlutterActivity: on create it makes an engine (with its messenger), runs
// the project's plugin registrant (io.flutter.plugins.GeneratedPluginRegistrant, found by name as
// Flutter does), which attaches each plugin to the engine, and then attaches the plugins to itself.
package platform;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        flutterEngine.attachToActivity(this);
    }

    /** Registers the generated plugins, as FlutterActivity does by default. */
    public void configureFlutterEngine(FlutterEngine engine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", FlutterEngine.class)
                    .invoke(null, engine);
        } catch (ReflectiveOperationException e) {
            Log.e("GeneratedPluginsRegister", "Could not find or invoke the GeneratedPluginRegistrant", e);
        }
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        flutterEngine.detachFromActivity();
        flutterEngine.destroy();
        super.onDestroy();
    }
}
