/*
 * Sends terminal requests through the TerminalApi held in the first slot of a PluginHandler built
 * from the application context. Each method builds a Retrofit Call and enqueues it with an
 * ApiCallback wrapping the object that receives the outcome, so both return before any response
 * arrives. Both methods read the API from apiHolder, which the constructor sets.
 */
package app.flow;

import android.content.Context;

import androidx.room.O_2;

import app.api.TerminalApi;
import app.network.ApiCallback;
import app.plugin.PluginHandler;
import app.datastore.DataStores;

import com.dormenix.payossdk.external.model.terminal.PayOsSdkManageTerminalAction;
import com.dormenix.payossdk.external.model.terminal.PayOsSdkManageTerminalRequest;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import retrofit2.Call;

public final class TerminalManager {
    public final Context appContext;
    public final PluginHandler apiHolder;
    public final CoroutineScope scope;

    public TerminalManager(Context context) {
        // Only the application context is stored, so the manager keeps no reference to the context
        // the caller passed in.
        appContext = context.getApplicationContext();
        Object cachedInstance = PluginHandler.cachedInstance;
        Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
        apiHolder = new PluginHandler(appContext, 4);
        DataStores.getStatusDataStore(appContext);
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

    /**
     * Static helper: the status call's outcome goes to a StatusResultHandler built from the
     * manager, index, callback and the constant 2, and that handler is wrapped in the ApiCallback
     * given to enqueue.
     */
    public static final void requestVoid(TerminalManager manager, Function1 callback, int index) {
        Call<Void> call = ((TerminalApi) manager.apiHolder.first).fetchStatus();
        StatusResultHandler handler = new StatusResultHandler(manager, index, callback, 2);
        Intrinsics.checkNotNullParameter(call, "call");
        call.enqueue(new ApiCallback(handler));
    }

    public final void disableTerminal(TransactionStoreQuery query) {
        PayOsSdkManageTerminalAction action = PayOsSdkManageTerminalAction.DISABLE;
        Context context = appContext;
        Intrinsics.checkNotNullExpressionValue(context, "appContext");
        // Model and serial number each come from a separate deviceInfoOf call and are passed with
        // the DISABLE action into the request.
        String model = O_2.deviceInfoOf(context).getModel();
        String serialNumber = O_2.deviceInfoOf(context).getSerialNumber();
        PayOsSdkManageTerminalRequest request = new PayOsSdkManageTerminalRequest(action, serialNumber, model);
        Call<Object> call = ((TerminalApi) apiHolder.first).manageTerminal(request);
        // Mode 0 of TransactionStoreQuery only null-checks the ApiResult it receives and returns
        // Unit.
        TransactionStoreQuery wrapper = new TransactionStoreQuery(0, query);
        Intrinsics.checkNotNullParameter(call, "call");
        call.enqueue(new ApiCallback(wrapper));
    }
}
