/*
 * Prepares a TransactionController's storage and gateway before a follow-up action runs. The first
 * stage only re-submits itself as stage 1 through O_2.startThread. The second stage reads both
 * DAOs from the controller's database, creates the GatewayClient, and then calls next. Because
 * next runs last, it can rely on emvTableProvider, settingsStore and connectorHandler already
 * being assigned.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.Context;

import zalvaza.callbacks.GatewayClient;
import app.pos.dao.ParamDao;
import app.pos.dao.TransactionDao;

import com.calmeza.dm_sdk.external.dao.Database;

/**
 * Runs in two stages. caseId 0 schedules a copy of itself as caseId 1 through O_2.startThread(31, ...).
 * caseId 1 wires the DAOs and the API client, then calls next.
 */
public final class DatabaseInitAction extends Lambda implements Function0 {
    public final int caseId;
    public final Lambda next;
    public final TransactionController controller;
    public final Context context;

    public DatabaseInitAction(TransactionController transactionController, Context context, Function0 callback, int caseId) {
        super(0);
        this.caseId = caseId;
        this.controller = transactionController;
        this.context = context;
        // The cast means callers must pass a Kotlin Lambda. Any other Function0 throws
        // ClassCastException here, at construction.
        this.next = (Lambda) callback;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0: {
                TransactionController transactionController = this.controller;
                Context context = this.context;
                Lambda next = this.next;
                int n = 31;
                // The copy carries the same controller, context and next. Only the stage changes.
                androidx.room.O_2.startThread(n, new DatabaseInitAction(transactionController, context, (Function0) next, 1));
                return Unit.INSTANCE;
            }
            default: {
                TransactionController transactionController;
                Database database;
                ParamDao paramDao = null;
                transactionController = this.controller;
                database = transactionController.database;
                TransactionDao transactionDao = null;
                // If there is no database, both emvTableProvider and settingsStore are set to null
                // rather than left as they were, and the gateway client is still created.
                if (database != null) {
                    paramDao = database.paramDAO();
                }
                transactionController.emvTableProvider = paramDao;
                database = transactionController.database;
                if (database != null) {
                    transactionDao = database.transactionDAO();
                }
                transactionController.settingsStore = transactionDao;
                long fallback = 60L;
                Long pendingNsu = transactionController.pendingNsu;
                // When pendingNsu is null, the gateway client gets 60. Otherwise it gets the
                // stored value, for example 120 becomes 120.
                long value = pendingNsu != null ? pendingNsu : fallback;
                Context context = this.context;
                transactionController.connectorHandler = new GatewayClient(context, value);
                ((Function0) this.next).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
