package app.transaction;

import android.content.Context;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import app.emv.DisplayState;
import app.emv.PinpadStatus;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handles the result of looking up a transaction before it is reverted. Each outcome goes to its
 * own action instead of being answered inline.
 */
public final class ApprovalHandler implements ConnectorCallback {
    public final TransactionSession scope;
    public final Context context;
    public final String transactionId;
    public final ConnectorCallback callback;
    public final AtomicBoolean cancelled;
    public final h5.h_2 continuation;

    public ApprovalHandler(TransactionSession transactionSession, Context context, String str, ConnectorCallback connectorCallback, AtomicBoolean atomicBoolean, h5.h_2 channel) {
        this.scope = transactionSession;
        this.context = context;
        this.transactionId = str;
        this.callback = connectorCallback;
        this.cancelled = atomicBoolean;
        this.continuation = channel;
    }

    @Override
    public final void onApproved(Object obj) {
        // Anything that is not a TransactionStore, including null, is reported as
        // transaction-not-found.
        boolean z = obj instanceof TransactionStore;
        ConnectorCallback connectorCallback = this.callback;
        AtomicBoolean atomicBoolean = this.cancelled;
        h5.h_2 channel = this.continuation;
        TransactionSession transactionSession = this.scope;
        if (!z) {
            o5.e_2 dispatcher = coroutines.D.a;
            h5.w_2.l(transactionSession.ioScope, m5.n_2.a, new ReportTransactionNotFound(connectorCallback, atomicBoolean, channel, null), 2);
            return;
        }
        TransactionStore transactionStore = (TransactionStore) obj;
        // Only CONFIRMED or PENDING_CONFIRMATION transactions go on. Every other status is
        // reported as invalid.
        if (transactionStore.getTransactionStatus() == TransactionStatus.CONFIRMED || transactionStore.getTransactionStatus() == TransactionStatus.PENDING_CONFIRMATION) {
            long date = transactionStore.getDate();
            long currentTimeMillis = System.currentTimeMillis();
            // Calendar.getInstance() uses the device's default time zone, so "same day" means the
            // same local calendar day. For example, 23:59 and 00:01 the next day count as
            // different days and take the refund-not-allowed path.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(currentTimeMillis);
            // Same year (1) and same day of year (6)
            if (calendar.get(1) == calendar2.get(1) && calendar.get(6) == calendar2.get(6)) {
                // The finisher shares the cancelled flag and continuation that the other outcomes
                // use.
                RevertTransactionFinisher revertTransactionFinisher = new RevertTransactionFinisher(atomicBoolean, channel);
                TransactionSession transactionSession2 = this.scope;
                h5.w_2.l(transactionSession2.ioScope, null, new SameDayTransactionAction(transactionSession2, this.transactionId, transactionStore, revertTransactionFinisher, connectorCallback, this.context, null), 3);
                return;
            }
            // Confirmed transactions from an earlier day end up here.
            o5.e_2 dispatcher = coroutines.D.a;
            h5.w_2.l(transactionSession.ioScope, m5.n_2.a, new ReportRefundNotAllowed(connectorCallback, atomicBoolean, channel, null), 2);
            return;
        }
        o5.e_2 dispatcher = coroutines.D.a;
        h5.w_2.l(transactionSession.ioScope, m5.n_2.a, new ReportInvalidTransaction(connectorCallback, atomicBoolean, channel, null), 2);
    }

    @Override
    public final void onError(PinpadStatus pinpadStatus, List list, Integer num) {
        Z4.i_2.e(pinpadStatus, "p0");
        Z4.i_2.e(list, "p1");
        TransactionSession transactionSession = this.scope;
        o5.e_2 dispatcher = coroutines.D.a;
        i5.d_2 mainDispatcher = m5.n_2.a;
        h5.h_2 channel = this.continuation;
        ConnectorCallback connectorCallback = this.callback;
        AtomicBoolean atomicBoolean = this.cancelled;
        Context context = this.context;
        h5.w_2.l(transactionSession.ioScope, mainDispatcher, new HandleErrorAction(pinpadStatus, null, context, connectorCallback, channel, num, list, atomicBoolean), 2);
    }

    @Override
    public final void onMessage(DisplayState p0, String p1) {
        Z4.i_2.e(p0, "p0");
        Z4.i_2.e(p1, "p1");
        // Messages and requests use the interface defaults and get no handling of their own.
        ConnectorCallback.DefaultImpls.onMessage(this, p0, p1);
    }

    @Override
    public final void onRequest(RequestFlowEnum p0, Object p1) {
        Z4.i_2.e(p0, "p0");
        ConnectorCallback.DefaultImpls.onRequest(this, p0, p1);
    }
}
