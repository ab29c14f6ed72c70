/*
 * Transaction controller that checks a batch of pending transactions and reports one outcome for
 * the whole batch. The finished flag latches on the first report, so reportSuccess and
 * reportFailure dispatch at most once per run. onApprovalResult counts approvals toward the total
 * until all are approved or one is rejected.
 */
package app.payment6;

import android.util.Log;

import app.emv.PinpadStatus;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class TerminalDriver extends TransactionController {



    public final String tag = "TVCI";

    /**
     * Set by the first report and cleared by CaseLambda at the start of each run.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    // Contador de aprovadas para o critério "todas aprovadas"
    public final AtomicInteger approvedCount = new AtomicInteger(0);


    public final void reportFailure(ArrayList messages) {
        PinpadStatus pinpadStatus = PinpadStatus.REJECTED_TRANSACTION;
        // getAndSet makes the check and the latch one atomic step, so two threads reporting at
        // once still produce a single dispatch.
        if (!this.finished.getAndSet(true)) {
            Log.w(tag, "Falha em pelo menos uma transação; notificando erro");
            dispatchResult(pinpadStatus,messages, null);
        } else {
            Log.d(tag, "safeError() ignorado: fluxo já finalizado");
        }
    }
    public final void reportSuccess() {
        if (!this.finished.getAndSet(true)) {
            Log.i(tag, "Todas as transações verificadas com sucesso (ou nenhuma a processar)");
            // finish receives a null status on success.
            finish(null);
        } else {
            Log.d(tag, "safeSuccess() ignorado: fluxo já finalizado");
        }
    }


    public static final void onApprovalResult(TerminalDriver flow, int total, boolean isApproved) {
        // Results that arrive after the run has finished are dropped, including approvals that
        // would otherwise be counted.
        if (flow.finished.get()) return;

        if (!isApproved) {
            // VALIDA: qualquer reprovada => reprova o fluxo
            flow.reportFailure(PinpadStatus.REJECTED_TRANSACTION.getMessages());
            return;
        }

        int approved = flow.approvedCount.incrementAndGet();
        // With a total of 3, the third approval reports success and the first two only log
        // progress. A total of 0 never reaches here, because CaseLambda reports the empty case
        // before any callback.
        if (approved == total) {
            flow.reportSuccess();
        } else {
            // Apenas loga progresso
            String valor2 = "Progresso: " + approved + "/" + total + " aprovadas";
            String p0 = flow.tag;
            Log.d(p0,valor2);
        }
    }


}
