/*
 * Starts the layout-check request and routes its reply into a coroutine. The constructor sets up
 * the API holder, the POS config data store and an IO scope from the application context.
 * checkLayout enqueues the call, and StatusResultHandler kind 1 later launches transactionMapJob
 * on this scope with the given delay and callback.
 */
package app.flow;

import androidx.datastore.core.DataStore;

import android.content.Context;

import api.ApiService;

import app.datastore.DataStores;

import app.model.dto.PayOsSdkCheckLayoutDTO;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.network.ApiCallback;

import app.plugin.PluginHandler;

import retrofit2.Call;

public final class LayoutChecker {
    public final PluginHandler api;
    public final DataStore dataStore;
    public final kotlinx.coroutines.CoroutineScope scope;

    public LayoutChecker(Context context) {
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
        this.api = new PluginHandler(appContext, 4);
        this.dataStore = DataStores.getPosConfigStore(appContext);
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * Returns right after enqueueing. The callback is passed on to the launched job rather than
     * called here.
     */
    public static final void checkLayout(LayoutChecker layoutChecker, Function1 callback, int delaySeconds) {
        ApiService apiService = (ApiService) layoutChecker.api.first;
        Call<PayOsSdkCheckLayoutDTO> call = apiService.checkLayout();
        call.enqueue(new ApiCallback(new StatusResultHandler(layoutChecker, delaySeconds, callback, 1)));
    }
}
