/*
 * Sends the activation request and hands its reply to a coroutine on this object's IO scope. The
 * constructor prepares the API holder, the auth data store and the scope. activate builds the
 * request body and a Basic authorization header, then enqueues authenticate. An AuthResultHandler
 * of kind 0 carries this activator, the code and the callback on to authDataJob.
 */
package app.flow;

import androidx.datastore.core.DataStore;

import android.content.Context;

import api.ApiService;

import com.dormenix.payossdk.external.model.auth.PayOsSdkAuthRequest;

import app.datastore.DataStores;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.network.ApiCallback;

import okio.ByteString;

import app.plugin.PluginHandler;

public final class PayOsActivator {
    public final PluginHandler api;
    public final DataStore dataStore;
    public final kotlinx.coroutines.CoroutineScope scope;

    public PayOsActivator(Context context) {
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
        this.api = new PluginHandler(appContext, 4);
        this.dataStore = DataStores.getAuthDataStore(appContext);
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
    }

    public final void activate(String activationCode, Function1 callback) {
        // A null code fails here, before any request is built.
        Intrinsics.checkNotNullParameter(activationCode, "activationCode");
        PayOsSdkAuthRequest payOsSdkAuthRequest = new PayOsSdkAuthRequest(activationCode, "PAYTIME");
        Charset charsetISO_8859_1 = StandardCharsets.ISO_8859_1;
        Intrinsics.checkNotNullExpressionValue(charsetISO_8859_1, "ISO_8859_1");
        Intrinsics.checkNotNullParameter(charsetISO_8859_1, "charset");
        // The header value becomes "Basic " followed by the Base64 of these ISO-8859-1 bytes, the
        // usual form for HTTP Basic credentials.
        byte[] bytes = "CLIENT_ID:CLIENT_SECRET".getBytes(charsetISO_8859_1);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        ((ApiService) this.api.first).authenticate("Basic " + new ByteString(bytes).base64(), payOsSdkAuthRequest).enqueue(new ApiCallback(new AuthResultHandler(this, activationCode, callback, 0)));
    }
}
