// Stand-in for Flutter's FlutterEngine with its DartMessenger and plugin registry. Its two sides:
// the platform side (plugins: setMessageHandler, send) and the UI side, played by whoever stands
// in for the Dart code (setDartMessageHandler, sendFromDart). A message on a channel nobody
// handles, or whose handler throws, gets a null reply, which the UI side reads as "not implemented".
package engine;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bindings.ActivityPluginBinding;
import lifecycle.ActivityAware;
import messaging.BinaryMessenger;
import plugin.FlutterPlugin;
import reply.ResultSink;

public final class FlutterEngine implements BinaryMessenger {
    private final Context applicationContext;
    private final Map<String, MessageHandler> platformHandlers = new HashMap<>();
    private final Map<String, MessageHandler> dartHandlers = new HashMap<>();
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private Activity activity;

    public FlutterEngine(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    /** Adds a plugin and attaches it to the engine, and to the activity when there is one. */
    public void add(FlutterPlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(new FlutterPluginBinding(applicationContext, this));
        if (activity != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(new ActivityPluginBinding(activity));
        }
    }

    public List<FlutterPlugin> getPlugins() {
        return plugins;
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(new ActivityPluginBinding(activity));
            }
        }
    }

    public void detachFromActivity() {
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        activity = null;
    }

    public void destroy() {
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(new FlutterPluginBinding(applicationContext, this));
        }
        plugins.clear();
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        route(platformHandlers, channel, handler);
    }

    /** Platform to UI. */
    @Override
    public void send(String channel, ByteBuffer message, ResultSink callback) {
        deliver(dartHandlers, channel, message, callback);
    }

    public void setDartMessageHandler(String channel, MessageHandler handler) {
        route(dartHandlers, channel, handler);
    }

    /** UI to platform. */
    public void sendFromDart(String channel, ByteBuffer message, ResultSink callback) {
        deliver(platformHandlers, channel, message, callback);
    }

    private static synchronized void route(Map<String, MessageHandler> handlers, String channel, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    private static void deliver(Map<String, MessageHandler> handlers, String channel, ByteBuffer message, ResultSink callback) {
        MessageHandler handler;
        synchronized (FlutterEngine.class) {
            handler = handlers.get(channel);
        }
        ResultSink reply = callback != null ? callback : ignored -> { };
        if (handler == null) {
            reply.reply(null);
            return;
        }
        try {
            handler.onMessage(message, reply);
        } catch (Exception e) {
            // As Flutter's DartMessenger: an exception that escapes the handler gets an empty reply.
            Log.e("FlutterEngine", "Uncaught exception in binary message listener", e);
            reply.reply(null);
        }
    }
}
