package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.calmeza.dm_sdk.external.dao.Database;

import androidx.room.O_2;

/**
 * With caseId 0, it sets the session's transactionDao, which is null without a database, and then
 * runs the action. Any other value passes a case-0 copy to O_2.startThread with 31.
 */
public final class TransactionDaoLambda extends Lambda implements Function0 {
    public final int caseId;
    public final Lambda action;
    public final PrinterSession owner;

    public TransactionDaoLambda(PrinterSession printerSession, Function0 cardCallback, int caseId) {
        super(0);
        this.caseId = caseId;
        this.owner = printerSession;
        this.action = (Lambda) cardCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                PrinterSession printerSession = this.owner;
                Database db = printerSession.database;
                printerSession.transactionDao = db != null ? db.transactionDAO() : null;
                ((Function0) this.action).invoke();
                return Unit.INSTANCE;
            default:
                final Lambda continuation = this.action;
                PrinterSession printerSession1 = this.owner;
                O_2.startThread(31, new TransactionDaoLambda(printerSession1, (Function0) continuation, 0));
                return Unit.INSTANCE;
        }
    }
}
