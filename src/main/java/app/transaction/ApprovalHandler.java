/*
 * Decides what happens once a transaction lookup answers. A TransactionStore that is CONFIRMED or
 * PENDING_CONFIRMATION and is dated on the current calendar day starts a
 * TransactionRefreshCoroutine with a RevertTransactionFinisher on the session's IO scope. Any
 * other answer launches ReportTransactionNotFound, ReportRefundNotAllowed or
 * ReportInvalidTransaction on the main dispatcher. Errors go to a HandleErrorAction, also on main.
 * Every path passes along the same cancelled flag and cancellable continuation, which tie the
 * outcome back to the suspended caller.
 */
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

public final class ApprovalHandler implements ConnectorCallback {
    public final TransactionSession scope;
    public final Context context;
    public final String transactionId;
    public final ConnectorCallback callback;
    public final AtomicBoolean cancelled;
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public ApprovalHandler(TransactionSession transactionSession, Context context, String str, ConnectorCallback connectorCallback, AtomicBoolean atomicBoolean, kotlinx.coroutines.CancellableContinuation channel) {
        this.scope = transactionSession;
        this.context = context;
        this.transactionId = str;
        this.callback = connectorCallback;
        this.cancelled = atomicBoolean;
        this.continuation = channel;
    }

    @Override
    public final void onApproved(Object obj) {
        // Any value that is not a TransactionStore, null included, takes the not-found path.
        boolean z = obj instanceof TransactionStore;
        ConnectorCallback connectorCallback = this.callback;
        AtomicBoolean atomicBoolean = this.cancelled;
        kotlinx.coroutines.CancellableContinuation channel = this.continuation;
        TransactionSession transactionSession = this.scope;
        if (!z) {
            kotlinx.coroutines.BuildersKt.launch(transactionSession.ioScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ReportTransactionNotFound(connectorCallback, atomicBoolean, channel, null));
            return;
        }
        TransactionStore transactionStore = (TransactionStore) obj;
        // Only these two statuses may go on; any other status, whatever its date, reports an
        // invalid transaction.
        if (transactionStore.getTransactionStatus() == TransactionStatus.CONFIRMED || transactionStore.getTransactionStatus() == TransactionStatus.PENDING_CONFIRMATION) {
            long date = transactionStore.getDate();
            long currentTimeMillis = System.currentTimeMillis();
            // Both instants are read in the default time zone, so the test is by calendar day and
            // not by elapsed time. A store at 23:50 checked at 00:10 falls on another day and is
            // refused, though only twenty minutes passed.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(currentTimeMillis);
            // Same year (1) and same day of year (6)
            if (calendar.get(1) == calendar2.get(1) && calendar.get(6) == calendar2.get(6)) {
                RevertTransactionFinisher revertTransactionFinisher = new RevertTransactionFinisher(atomicBoolean, channel);
                TransactionSession transactionSession2 = this.scope;
                // The empty context keeps the scope's own dispatcher instead of main, and the
                // lambda builds a new TransactionRefreshCoroutine each time it is started.
                kotlinx.coroutines.BuildersKt.launch(transactionSession2.ioScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, completion) -> new TransactionRefreshCoroutine(transactionSession2, this.transactionId, transactionStore, revertTransactionFinisher, connectorCallback, this.context).run(completion));
                return;
            }
            // Reached when the status is allowed but the store's date is on another day or year.
            kotlinx.coroutines.BuildersKt.launch(transactionSession.ioScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ReportRefundNotAllowed(connectorCallback, atomicBoolean, channel, null));
            return;
        }
        kotlinx.coroutines.BuildersKt.launch(transactionSession.ioScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ReportInvalidTransaction(connectorCallback, atomicBoolean, channel, null));
    }

    @Override
    public final void onError(PinpadStatus pinpadStatus, List list, Integer num) {
        // A null status or list throws here before anything is launched; the code num may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pinpadStatus, "p0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "p1");
        TransactionSession transactionSession = this.scope;
        kotlinx.coroutines.CoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        kotlinx.coroutines.CancellableContinuation channel = this.continuation;
        ConnectorCallback connectorCallback = this.callback;
        AtomicBoolean atomicBoolean = this.cancelled;
        Context context = this.context;
        // The error is forwarded on the main dispatcher together with the context, callback,
        // continuation and cancelled flag.
        kotlinx.coroutines.BuildersKt.launch(transactionSession.ioScope, mainDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new HandleErrorAction(pinpadStatus, null, context, connectorCallback, channel, num, list, atomicBoolean));
    }

    @Override
    public final void onMessage(DisplayState p0, String p1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "p1");
        // Delegates to the interface's default implementation, as onRequest does below.
        ConnectorCallback.DefaultImpls.onMessage(this, p0, p1);
    }

    @Override
    public final void onRequest(RequestFlowEnum p0, Object p1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        ConnectorCallback.DefaultImpls.onRequest(this, p0, p1);
    }
}
