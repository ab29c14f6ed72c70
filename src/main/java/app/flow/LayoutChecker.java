package app.flow;

import Q.O_2;

import android.content.Context;

import api.ApiService;

import data.DataStores;

import app.model.dto.PayOsSdkCheckLayoutDTO;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.nfc.AndroidFactory2;

import app.plugin.PluginHandler;

import retrofit2.Call;

public final class LayoutChecker {
    public final PluginHandler api;
    public final O_2 dataStore;
    public final m5.c_2 scope;

    public LayoutChecker(Context context) {
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
        this.api = new PluginHandler(appContext, 4);
        // Uses the layout data store, which is separate from the version and auth stores.
        this.dataStore = DataStores.layoutDataStoreDelegate.a(appContext, DataStores.$$delegatedProperties[1]);
        this.scope = h5.w_2.b(o5.d_2.f);
    }

    /**
     * Returns right after enqueueing. The result is handled by a TransactionMapJob on the
     * checker's scope, which receives callback and delaySeconds unchanged.
     */
    public static final void checkLayout(LayoutChecker layoutChecker, Function1 callback, int delaySeconds) {
        ApiService apiService = (ApiService) layoutChecker.api.first;
        Call<PayOsSdkCheckLayoutDTO> call = apiService.checkLayout();
        call.enqueue(new AndroidFactory2(6, new StatusResultHandler(layoutChecker, delaySeconds, callback, 1)));
    }
}
