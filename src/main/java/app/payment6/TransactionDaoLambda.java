package app.payment6;

import com.calmeza.dm_sdk.external.dao.Database;

import androidx.room.O_2;

/**
 * With caseId 0, it sets the session's transactionDao, which is null without a database, and then
 * runs the action. Any other value passes a case-0 copy to O_2.A with 31.
 */
public final class TransactionDaoLambda extends Z4.j_2 implements Y4.a_2 {
    public final int caseId;
    public final Z4.j_2 action;
    public final PrinterSession owner;

    public TransactionDaoLambda(PrinterSession printerSession, Y4.a_2 cardCallback, int caseId) {
        super(0);
        this.caseId = caseId;
        this.owner = printerSession;
        this.action = (Z4.j_2) cardCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                PrinterSession printerSession = this.owner;
                Database db = printerSession.database;
                printerSession.transactionDao = db != null ? db.transactionDAO() : null;
                ((Y4.a_2) this.action).invoke();
                return J4.m_2.a;
            default:
                final Z4.j_2 continuation = this.action;
                PrinterSession printerSession1 = this.owner;
                O_2.A(31, new TransactionDaoLambda(printerSession1, (Y4.a_2) continuation, 0));
                return J4.m_2.a;
        }
    }
}
