package app.flow;

import Q.O_2;

import android.content.Context;

import api.ApiService;

import data.DataStores;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.nfc.AndroidFactory2;

import app.plugin.PluginHandler;

/**
 * Each instance creates its own API client and coroutine scope from the application context.
 */
public final class VersionChecker {
    public final PluginHandler api;
    public final O_2 dataStore;
    public final m5.c_2 scope;

    public VersionChecker(Context context) {
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
        this.api = new PluginHandler(appContext, 4);
        this.dataStore = DataStores.versionDataStoreDelegate.a(appContext, DataStores.$$delegatedProperties[2]);
        this.scope = h5.w_2.b(o5.d_2.f);
    }

    /**
     * Returns right after enqueueing. The outcome reaches callback through a RetryJob once the
     * version response arrives.
     */
    public static final void checkVersion(VersionChecker versionChecker, Function1 callback, int delaySeconds) {
        ((ApiService) versionChecker.api.first).getVersion().enqueue(new AndroidFactory2(6, new StatusResultHandler(versionChecker, delaySeconds, callback, 0)));
    }
}
