package app.payment6;

import android.content.Context;

import com.calmeza.dm_sdk.external.dao.Database;

import androidx.room.O_2;
import app.api.ParameterClient;
import J4.m_2;
import Y4.a_2;
import Z4.j_2;

/**
 * Kind 1 is the wrapper handed to connect. When invoked, it schedules a kind 0 task, which sets up
 * the DAO and parameter client and then runs the caller's callback.
 */
public final class ConnectorInitTask extends j_2 implements a_2 {
    public final int kind;
    public final DeviceParamsConnector connector;
    public final Context context;
    public final j_2 action;

    public ConnectorInitTask(DeviceParamsConnector deviceParamsConnector, Context context, a_2 callback, int i) {
        super(0);
        this.kind = i;
        this.connector = deviceParamsConnector;
        this.context = context;
        // The callback must also be a j_2 instance, or this cast throws ClassCastException.
        this.action = (j_2) callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DeviceParamsConnector deviceParamsConnector = this.connector;
                Database database = deviceParamsConnector.database;
                // With no database, tableStore stays null and applyParameters skips every table
                // write.
                deviceParamsConnector.tableStore = database != null ? database.paramDAO() : null;
                deviceParamsConnector.cacheProvider = new ParameterClient(this.context, 100L);
                ((a_2) this.action).invoke();
                return m_2.a;
            default:
                j_2 continuationImpl = this.action;
                O_2.A(31, new ConnectorInitTask(this.connector, this.context, (a_2) continuationImpl, 0));
                return m_2.a;
        }
    }
}
