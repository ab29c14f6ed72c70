/*
 * Steps of a card cancellation flow, chosen by caseId. Case 0 checks a typed card number and asks
 * for the expiry date. Case 1 prints the cancellation receipt, and case 2 handles the print
 * result. The default case handles the server's CancellationResponse. Each step either ends the
 * flow through fail or finish, or hands a new callback to requestInput or to a background thread,
 * passing the same controller and store along the chain.
 */
package app.payment6;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import com.calmeza.dm_sdk.external.model.CancellationResponse;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import java.util.List;

import common.SystemProperties2;
import app.emv.DisplayState;
import app.emv.PinpadStatus;
import androidx.room.O_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelTransactionStep extends Lambda implements Function1 {
    /**
     * Set from the constructor's third argument; any value above 2 reaches the default branch of
     * invoke.
     */
    public final int caseId;
    public final PaymentController controller;
    public final TransactionStore store;

    public CancelTransactionStep(PaymentController paymentController, TransactionStore transactionStore, int i) {
        super(1);
        this.caseId = i;
        this.controller = paymentController;
        this.store = transactionStore;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                // Null, a non-String, or fewer than 16 characters counts as a cancelled operation,
                // not as an invalid number; for example, "1234" gives CANCELED_OPERATION.
                if (obj != null && (obj instanceof String) && ((String) obj).length() >= 16) {
                    PaymentController paymentController = this.controller;
                    // A number of 16 or more characters that fails isValid ends the flow with
                    // CARD_NUMBER_INVALID.
                    if (!SystemProperties2.isValid((String) obj)) {
                        paymentController.fail(PinpadStatus.CARD_NUMBER_INVALID, PinpadStatus.CARD_NUMBER_INVALID.getMessages(), null);
                    } else {
                        paymentController.showMessage(DisplayState.PROCESSING_DSP, "Processando...");
                        // The typed number goes with the store into ExpiryDateStep, which receives
                        // the expiry date input.
                        paymentController.requestInput(RequestFlowEnum.EXP_DATE, null, new ExpiryDateStep(paymentController, obj, this.store));
                    }
                } else {
                    PaymentController paymentController2 = this.controller;
                    paymentController2.fail(PinpadStatus.CANCELED_OPERATION, PinpadStatus.CANCELED_OPERATION.getMessages(), null);
                }
                break;
            case 1:
                // The argument is ignored; this step is the callback for the PRINT_ERROR request
                // below, so each failed print can lead to another print attempt.
                PaymentController.printCancellationReceipt(this.controller, this.store);
                break;
            case 2:
                PinpadStatus printResponse = (PinpadStatus) obj;
                PinpadStatus pinpadStatus = PinpadStatus.OK;
                PaymentController paymentController3 = this.controller;
                // Any status other than OK, including null, asks the user through PRINT_ERROR with
                // a case-1 step. Only OK finishes the transaction as CANCELLED.
                if (printResponse != pinpadStatus) {
                    paymentController3.requestInput(RequestFlowEnum.PRINT_ERROR, null, new CancelTransactionStep(paymentController3, this.store, 1));
                    break;
                } else {
                    paymentController3.finish(TransactionStatus.CANCELLED);
                    break;
                }
            default:
                CancellationResponse cancellationResponse = (CancellationResponse) obj;
                PaymentController paymentController4 = this.controller;
                if (cancellationResponse != null) {
                    if (!cancellationResponse.getError()) {
                        TransactionStore transactionStore = this.store;
                        // An approved cancellation continues in CancellationApprovedAction, handed
                        // to O_2.startThread together with the store, the response and the
                        // controller.
                        O_2.startThread(31, new CancellationApprovedAction(transactionStore, cancellationResponse, paymentController4));
                        break;
                    } else {
                        PinpadStatus pinpadStatus2 = PinpadStatus.REJECTED_TRANSACTION;
                        List messages;
                        // An empty message array falls back to a default rejection text, so fail
                        // always receives at least one message.
                        if (cancellationResponse.getMessages().length == 0) {
                            messages = CollectionsKt.arrayListOf(new String[]{"Cancelamento rejeitado"});
                        } else {
                            messages = ArraysKt.toList(cancellationResponse.getMessages());
                        }
                        paymentController4.fail(pinpadStatus2, messages, null);
                        break;
                    }
                } else {
                    // A null response is treated as a rejection with the same default text.
                    paymentController4.fail(PinpadStatus.REJECTED_TRANSACTION, CollectionsKt.arrayListOf(new String[]{"Cancelamento rejeitado"}), null);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
