/*
 * Kotlin Function0 whose behaviour is chosen by the integer given at construction. Cases 0 and 1
 * hand a case-2 instance of itself to androidx.room.O_2.startThread. Any other case runs the
 * pending-transaction check on the shared TerminalDriver: it resets the driver's finished flag and
 * approval counter, reads all stored transactions and drops PIX ones. It then hands each remaining
 * transaction to storeTransaction or persistTransaction with a BooleanSetter built from the
 * remaining count. The driver's reportSuccess and reportFailure give the outcome, and because the
 * finished flag latches, only the first report is dispatched.
 */
package app.payment6;

import com.calmeza.dm_sdk.external.model.TypeTransaction;

import kotlin.collections.CollectionsKt;

import kotlin.sequences.Sequence;

import kotlin.sequences.SequencesKt;
import android.util.Log;

import app.emv.PinpadStatus;
import app.pos.dao.TransactionDao;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CaseLambda extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke: 0 and 1 behave the same, and every other value runs the check.
     */
    public final int $case;
    public final TerminalDriver flow;
    public CaseLambda(TerminalDriver flow, int caseIndex) {
        super(0);
        this.$case = caseIndex;
        this.flow = flow;
    }
    @Override public final Object invoke() {

        switch ($case) {
            case 0: {
        TerminalDriver bcCon = this.flow;
        // Re-wraps the same driver as case 2 so the check runs through startThread rather than
        // inline in the caller; 23 is passed through unchanged.
        androidx.room.O_2.startThread(23, new CaseLambda(bcCon, 2));
        return Unit.INSTANCE;
    }

            case 1: {
        TerminalDriver bcCon = this.flow;
        androidx.room.O_2.startThread(23, new CaseLambda(bcCon, 2));
        return Unit.INSTANCE;
    }

    default: {

            PinpadStatus defaultStatus = PinpadStatus.REJECTED_TRANSACTION;
            TerminalDriver this$0 = this.flow;
            TerminalDriver b = this$0;
            AtomicBoolean aTerminalDriver = b.finished;
            String tag = b.tag;
            // Both resets must happen before any callback can arrive. Otherwise a latched flag
            // from a previous run would swallow this run's report, and earlier approvals would
            // count toward the new total.
            aTerminalDriver.set(false);

            b.approvedCount.set(0);

            try {
                // 1) Repositório padrão
                TransactionDao settingsStore = b.settingsStore;

                // 2) Apenas pendências
                List pendingAll = settingsStore != null ? settingsStore.getAllTransactions() : null;
                // A missing store or a null list becomes an empty list, so the empty path below
                // reports success.
                if (pendingAll == null) pendingAll = EmptyList.INSTANCE;

                // Remove as transações PIX da lista de pendentes
                Sequence allTxs = CollectionsKt.asSequence(pendingAll);
                // PIX entries are excluded from the check; for example, 5 stored transactions with
                // 2 PIX leaves 3 to process.
                List pendingNoPix = SequencesKt.toList(SequencesKt.filter(allTxs, tx -> ((TransactionStore) tx).getTypeTransaction() != TypeTransaction.PIX));

                String p1 = "Pending(all)=" + pendingAll.size() + " | filtered(non-PIX)=" + pendingNoPix.size();
                Log.i(tag, p1);

                // When nothing is left to check, success is reported immediately, so the caller
                // still gets exactly one completion.
                if (pendingNoPix.isEmpty()) {
                    b.reportSuccess();  // não há nada PENDING
                } else {
                    // Each BooleanSetter gets the filtered size as the total that approvals must
                    // reach; with 3 entries, the third approval completes the flow.
                    int pendingCount = pendingNoPix.size();
                    Iterator innerIterator = pendingNoPix.iterator();
                    while (innerIterator.hasNext()){
                        TransactionStore tx = (TransactionStore) innerIterator.next();
                        try {
                            TransactionStatus transactionStatus = tx.getTransactionStatus();

                            if (transactionStatus != null) {
                                switch (transactionStatus) {

                                    // PENDING_UNDO and PENDING both go through storeTransaction
                                    // with flag 0, and continue skips the persistTransaction call
                                    // below.
                                    case PENDING_UNDO: {

                                        b.storeTransaction(tx, new BooleanSetter(b,pendingCount,0));
                                        continue;
                                    }
                                    case PENDING: {
                                        b.storeTransaction(tx, new BooleanSetter(b,pendingCount,0));

                                        continue;

                                    }
                                }
                            }
                            // Any other status, or a null status, goes to persistTransaction with
                            // flag 1.
                            b.persistTransaction(tx, new BooleanSetter(b,pendingCount,1));


                        } catch (Exception e1) {
                            // A failure while scheduling one entry reports failure for the whole
                            // run, but the loop still schedules the rest; any later report is
                            // ignored once the flag has latched.
                            String txId = tx.getNsuAcquirer();
                            String p2 = "Falha ao agendar tx=" + txId;
                            Log.e(tag, p2,e1);

                            b.reportFailure(defaultStatus.getMessages());
                        }
                    }

                }
            } catch (Exception e1) {
                // Errors outside the loop, such as failing to read the store, also end the run
                // with the rejected-transaction messages.
                Log.e(tag, "Exceção no verifyAllTransaction()", e1);
                b.reportFailure(defaultStatus.getMessages());
            }


        return Unit.INSTANCE;
    }
}
    }
}
