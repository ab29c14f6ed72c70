/*
 * Function0 with two behaviours on a PaymentConnectorImpl, chosen by the constructor index. Case 0
 * starts a connection: it reads and then clears the stored serial number, posts a delayed
 * RetryTask and creates a GatewayClient. It then either posts a mock AdviceErrorTask or sends a
 * request carrying the serial, and connects the shared TerminalDriver with a Channel for callbacks
 * and a CaseLambda for the pending check. Any other index wipes local state: products, bins,
 * working keys, transactions and logs in the transaction database, the stored TerminalInfo,
 * general parameters, the table container and the saved Device.
 */
package app.payment6;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.dal.BtConnection;
import app.di.PinpadConnectorProvider;
import app.emv.TerminalInfo;
import zalvaza.callbacks.AdviceErrorTask;
import zalvaza.callbacks.GatewayClient;
import app.pos.dao.LogDao;
import app.pos.dao.ParamDao;
import app.pos.dao.TransactionDao;
import logging.LogDaoImpl;
import app.tasks.RetryTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.calmeza.dm_sdk.BuildConfig;
import com.calmeza.dm_sdk.external.dao.Database;
import com.calmeza.dm_sdk.external.dao.DatabaseKt;
import com.calmeza.dm_sdk.external.dao.Database_Impl;
import com.calmeza.dm_sdk.external.model.Device;

public final class ConnectorLambda extends Lambda implements Function0 {
    public final int $case;
    public final PaymentConnectorImpl owner;
    public ConnectorLambda(PaymentConnectorImpl owner, int caseIndex) {
        super(0);
        this.$case = caseIndex;
        this.owner = owner;
    }
    @Override public final Object invoke() {

        switch ($case) {
            case 0: {

        // The serial is read before it is overwritten below, so this call still sees the previous
        // value.
        String serialNumber = owner.appContext != null ? (String) BtConnection.load(owner.appContext, String.class, "serialNumber") : null;


        if(owner.appContext != null){
            // Cleared right after reading, so a later case-0 run does not reuse it.
            BtConnection.save("",owner.appContext,"serialNumber");
        }


        // 600_000 / 60 is 10 000 ms, so the retry task fires ten seconds later even if the steps
        // below throw.
        new Handler(Looper.getMainLooper()).postDelayed((Runnable) new RetryTask(17, owner), 600_000 / 60);

        if (owner.appContext != null) {
            try {
                new GatewayClient(owner.appContext, 5000L);

                // A null serial is sent as an empty string.
                if (serialNumber == null) {
                    serialNumber = "";
                }

                Boolean isMock = BuildConfig.MOCK;
                Intrinsics.checkNotNullExpressionValue(isMock, "MOCK");
                // Mock builds skip the request and post AdviceErrorTask after 1.5 s instead.
                if (isMock) {
                    Handler handler = new Handler(Looper.getMainLooper());

                    handler.postDelayed((Runnable) new AdviceErrorTask(1), 1500L);
                } else {
                    PaymentStepLambda apiRequest = new PaymentStepLambda(5, serialNumber);

                    apiRequest.invoke("Bearer TEST_TOKEN");


                }
                TerminalDriver bcCon = (TerminalDriver) PinpadConnectorProvider.instance.getValue();
                // CaseLambda case 0 is passed as the connect completion, so the
                // pending-transaction check runs through startThread after connecting.
                bcCon.connect(owner.appContext, "", new Channel(owner), false, new CaseLambda(bcCon, 0));
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure in this sequence schedules the same reset that Channel triggers on
                // error.
                PaymentConnectorImpl.scheduleReset(owner);
            }
        }
        return Unit.INSTANCE;
    }
    default: {

            // Without a context no DAO is obtained and every delete below is skipped, but the
            // checkNotNull further down then throws.
            Database tempDb = owner.appContext != null ? DatabaseKt.getTransactionDatabase(owner.appContext) : null;

            TransactionDao transactionDao = null;
            if (tempDb != null) {
                transactionDao = tempDb.transactionDAO();
            }

            ParamDao tableParameter = null;
            if (tempDb != null) {
                tableParameter = tempDb.paramDAO();
            }
            LogDao tableLog = null;
            if (tempDb != null) {
                tableLog = tempDb.logDAO();
            }

            if (tableParameter != null) {
                tableParameter.deleteAllProducts();
            }
            if (tableParameter != null) {
                tableParameter.deleteAllBins();
            }
            if (tableParameter != null) {
                tableParameter.deleteAllWorkingKeys();
            }
            if (transactionDao != null) {
                transactionDao.deleteAllTransactions();
            }
            if (tableLog != null){
                // Apaga todos os logs dentro de uma transação
                LogDaoImpl this$0 = (LogDaoImpl) tableLog;

                    // Log deletion works on LogDaoImpl's database and shared statement directly,
                    // so the cast throws if the LogDao is another implementation.
                    RoomDatabase __db = (Database_Impl) this$0.database;
                    __db.assertNotSuspendingTransaction();
                    SharedSQLiteStatement __preparedStmtOfDeleteAllwriteLogs = (SharedSQLiteStatement) this$0.statement;
                    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllwriteLogs.acquire();
                    // The statement is acquired before the transaction begins and released in
                    // finally after it ends, so the shared statement is returned even if the
                    // delete throws.
                    __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAllwriteLogs.release(_stmt);
                }
            }

            Context context = owner.appContext;
            Intrinsics.checkNotNull(context);
            // Mode 0 is Context.MODE_PRIVATE; the TerminalInfo entry is reset to an empty JSON
            // object rather than removed.
            SharedPreferences preferences = context.getSharedPreferences("javaClass.canonicalName", 0);
            SharedPreferences.Editor editor = preferences.edit();

            String className = TerminalInfo.class.getSimpleName();


            editor.putString(className, "{}");
            editor.apply();


            Context context2 = owner.appContext;
            if (context2 != null) {
                if (tableParameter != null) {
                    tableParameter.clearGeneralParameters(context2);
                }
                if (tableParameter != null) {
                    tableParameter.clearTableContainer(context2);
                }
            }


                Context context4 = owner.appContext;

                if (context4 != null) {
                    Device device = new Device();
                    // Saving a newly constructed Device under the null key replaces the device
                    // that PaymentController.startTransaction loads from the same key.
                    BtConnection.save(device, context4, null);
                }

        return Unit.INSTANCE;
    }
}
    }
}
