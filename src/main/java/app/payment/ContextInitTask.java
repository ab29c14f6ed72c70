package app.payment;

import android.content.Context;

import app.utils.Logger2;

import com.calmeza.dm_sdk.external.dao.DatabaseKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Sets up the connector's log store (the log table of the transaction database) the first time
 * config runs.
 */
public final class ContextInitTask extends Lambda implements Function0 {
    public final int kind;
    public final Context context;

    public ContextInitTask(int kind, Context context) {
        super(0);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Logger2.logDao = DatabaseKt.getTransactionDatabase(context.getApplicationContext()).logDAO();
        Logger2.instance = new Logger2();
        return Unit.INSTANCE;
    }
}
