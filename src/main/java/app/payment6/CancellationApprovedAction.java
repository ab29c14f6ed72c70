/*
 * Marks a cancelled transaction as approved. It writes the cancellation result into the shared
 * TransactionStore, saves the store through the payment controller's DAO when one is present, and
 * shows a success message. It then schedules a DeferredTask on the main thread 1.5 seconds later,
 * with the controller and the store as its arguments.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.os.Handler;
import android.os.Looper;

import app.emv.DisplayState;
import app.payment2.DeferredTask;
import app.pos.dao.TransactionDao;

import com.calmeza.dm_sdk.external.model.CancellationResponse;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import java.util.Date;

public final class CancellationApprovedAction extends Lambda implements Function0 {
    public final TransactionStore store;
    public final CancellationResponse cancellationResponse;
    public final PaymentController presenter;

    public CancellationApprovedAction(TransactionStore transactionStore, CancellationResponse cancellationResponse, PaymentController paymentController) {
        super(0);
        this.store = transactionStore;
        this.cancellationResponse = cancellationResponse;
        this.presenter = paymentController;
    }

    @Override
    public final Object invoke() {
        // The store gets its status, acquirer NSU, timestamp and receipt before the DAO call
        // below, so the saved record already holds the cancellation fields.
        this.store.setTransactionStatus(TransactionStatus.CANCELLED);
        TransactionStore transactionStore = this.store;
        transactionStore.setNsuAcquirerCancellation(this.cancellationResponse.getPayload().getNsuAcquirer());
        // The timestamp is the device clock, in milliseconds since the epoch, at the moment this
        // callback runs.
        transactionStore.setDate(new Date().getTime());
        transactionStore.setTransactionReceipt(this.cancellationResponse.getPayload().getReceipt());
        PaymentController paymentController = this.presenter;
        TransactionDao transactionDao = paymentController.settingsStore;
        // With no DAO, only saving is skipped; the message is still shown and the follow-up task
        // is still scheduled.
        if (transactionDao != null) {
            transactionDao.updateTransactions(transactionStore);
        }
        paymentController.showMessage(DisplayState.SUCCESS_MESSAGE, "Cancelamento aprovado");
        Looper mainLooper = Looper.getMainLooper();
        // Because the handler is bound to the main looper, the follow-up runs on the UI thread
        // 1500 ms later, whatever thread invoked this action.
        new Handler(mainLooper).postDelayed(new DeferredTask(9, paymentController, transactionStore), 1500L);
        return Unit.INSTANCE;
    }
}
