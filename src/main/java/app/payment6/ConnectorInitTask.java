/*
 * Two-stage setup task for DeviceParamsConnector. The kind 1 instance runs as the base connect
 * callback and hands a kind 0 copy to O_2.startThread. The kind 0 copy fills in the connector's
 * tableStore and cacheProvider and then invokes the caller's callback.
 */
package app.payment6;

import android.content.Context;

import com.calmeza.dm_sdk.external.dao.Database;

import androidx.room.O_2;
import zalvaza.callbacks.GatewayClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConnectorInitTask extends Lambda implements Function0 {
    public final int kind;
    public final DeviceParamsConnector connector;
    public final Context context;
    public final Lambda action;

    public ConnectorInitTask(DeviceParamsConnector deviceParamsConnector, Context context, Function0 callback, int i) {
        super(0);
        this.kind = i;
        this.connector = deviceParamsConnector;
        this.context = context;
        // The callback must be a kotlin Lambda subclass, or this cast throws ClassCastException.
        this.action = (Lambda) callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DeviceParamsConnector deviceParamsConnector = this.connector;
                Database database = deviceParamsConnector.database;
                // With no database, tableStore stays null and applyParameters later skips every
                // DAO write.
                deviceParamsConnector.tableStore = database != null ? database.paramDAO() : null;
                deviceParamsConnector.cacheProvider = new GatewayClient(this.context, 100L);
                ((Function0) this.action).invoke();
                return Unit.INSTANCE;
            default:
                Lambda continuationImpl = this.action;
                // The new task gets the same connector, context and callback, so only the kind
                // changes.
                O_2.startThread(31, new ConnectorInitTask(this.connector, this.context, (Function0) continuationImpl, 0));
                return Unit.INSTANCE;
        }
    }
}
