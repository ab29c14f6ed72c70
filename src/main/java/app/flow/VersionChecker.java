/*
 * Starts the version request and routes its reply into a coroutine. The constructor builds the API
 * holder, the maintenance config data store and an IO scope from the application context.
 * checkVersion enqueues getVersion, and StatusResultHandler kind 0 later launches retryJob on this
 * scope with the delay and callback.
 */
package app.flow;

import androidx.datastore.core.DataStore;

import android.content.Context;

import api.ApiService;

import app.datastore.DataStores;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.network.ApiCallback;

import app.plugin.PluginHandler;

public final class VersionChecker {
    public final PluginHandler api;
    public final DataStore dataStore;
    public final kotlinx.coroutines.CoroutineScope scope;

    public VersionChecker(Context context) {
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
        this.api = new PluginHandler(appContext, 4);
        this.dataStore = DataStores.getMaintenanceConfigDataStore(appContext);
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * Static, taking the checker as its first argument. It returns before the reply arrives.
     */
    public static final void checkVersion(VersionChecker versionChecker, Function1 callback, int delaySeconds) {
        ((ApiService) versionChecker.api.first).getVersion().enqueue(new ApiCallback(new StatusResultHandler(versionChecker, delaySeconds, callback, 0)));
    }
}
