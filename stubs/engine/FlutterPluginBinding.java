// Stand-in for Flutter's FlutterPlugin.FlutterPluginBinding: what a plugin gets from the engine.
package engine;

import android.content.Context;

import messaging.BinaryMessenger;

public final class FlutterPluginBinding {
    public final Context applicationContext;
    public final BinaryMessenger messenger;

    public FlutterPluginBinding(Context applicationContext, BinaryMessenger messenger) {
        this.applicationContext = applicationContext;
        this.messenger = messenger;
    }
}
