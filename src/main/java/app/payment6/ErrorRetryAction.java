/*
 * Shows a status's message as an error and, 2 seconds later on the main looper, starts a
 * ProductTaskRunnable for the same controller, products and params. caseId 0 passes 0 to that
 * runnable, and any other caseId passes 1. Apart from that value, both branches do the same thing.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.os.Handler;
import android.os.Looper;

import app.emv.DisplayState;
import app.emv.PinpadStatus;

import com.calmeza.dm_sdk.external.model.TransactionParams;

import java.util.ArrayList;

/**
 * The only difference between the two modes is the value passed to ProductTaskRunnable.
 */
public final class ErrorRetryAction extends Lambda implements Function0 {
    public final int caseId;
    public final TransactionController controller;
    public final PinpadStatus status;
    public final TransactionParams params;
    public final ArrayList products;

    public ErrorRetryAction(TransactionController controller, PinpadStatus status, ArrayList arrayList, TransactionParams transactionParams, int caseId) {
        super(0);
        this.caseId = caseId;
        this.controller = controller;
        this.status = status;
        this.products = arrayList;
        this.params = transactionParams;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0: {
                TransactionController transactionController;
                ArrayList arrayList;
                TransactionParams transactionParams;
                // For caseId 0 the runnable is built with 0.
                int n = 0;
                DisplayState displayState = DisplayState.ERROR_MESSAGE;
                PinpadStatus pinpadStatus = this.status;
                transactionController = this.controller;
                transactionController.notifyMessage(displayState, pinpadStatus.message);
                Looper looper = Looper.getMainLooper();
                Handler handler = new Handler(looper);
                arrayList = this.products;
                transactionParams = this.params;
                // The 2000 ms delay keeps the error visible before the product task runs. The task
                // is posted to the main thread whatever thread this action runs on.
                handler.postDelayed(new ProductTaskRunnable(transactionController, arrayList, transactionParams, n), 2000L);
                return Unit.INSTANCE;
            }
            default: {
                TransactionController transactionController;
                ArrayList arrayList;
                TransactionParams transactionParams;
                // For every caseId other than 0, the runnable is built with 1.
                int n = 1;
                DisplayState displayState = DisplayState.ERROR_MESSAGE;
                PinpadStatus pinpadStatus = this.status;
                transactionController = this.controller;
                transactionController.notifyMessage(displayState, pinpadStatus.message);
                Looper looper = Looper.getMainLooper();
                Handler handler = new Handler(looper);
                arrayList = this.products;
                transactionParams = this.params;
                handler.postDelayed(new ProductTaskRunnable(transactionController, arrayList, transactionParams, n), 2000L);
                return Unit.INSTANCE;
            }
        }
    }
}
