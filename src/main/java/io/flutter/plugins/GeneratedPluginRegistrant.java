package io.flutter.plugins;

import android.util.Log;

import engine.FlutterEngine;

/**
 * The project's plugin registrant (what a Flutter build generates): adds the app's plugins to the
 * engine, which attaches each to itself.
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    public static void registerWith(FlutterEngine flutterEngine) {
        try {
            flutterEngine.add(new app.payment5.PosPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin pluginpaytimepos, app.payment5.PosPlugin", e);
        }
    }
}
