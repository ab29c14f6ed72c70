package app.transaction;

import android.content.Context;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionParams;
import com.dormenix.payossdk.internal.data.datasource.local.database.PayOsSdkAppDatabase;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import app.connector.TransactionService;
import app.flow.PaymentService;
import app.payment4.TransactionFlow;
import app.payment.flow.FlowCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Turns PayOs params into a connector request and starts it. The return value is either
 * COROUTINE_SUSPENDED or unit, so callers must treat startTransaction as suspending.
 */
public final class TransactionStarter {
    public final h5.u_2 ioScope;
    public final TransactionService transactionService;
    public final PaymentService transactionRepository;
    public final PayOsSdkAppDatabase appDatabase;

    public TransactionStarter(h5.u_2 coroutineScope, PayOsSdkAppDatabase payOsSdkAppDatabase, PaymentService paymentService, TransactionService transactionService) {
        // transactionService is not checked the way the other arguments are.
        Z4.i_2.e(coroutineScope, "ioScope");
        Z4.i_2.e(payOsSdkAppDatabase, "appDatabase");
        Z4.i_2.e(paymentService, "transactionRepository");
        this.ioScope = coroutineScope;
        this.appDatabase = payOsSdkAppDatabase;
        this.transactionRepository = paymentService;
        this.transactionService = transactionService;
    }

    public final Object startTransaction(Context context, PayOsSdkTransactionParams payOsSdkTransactionParams, TypeTransaction typeTransaction, ConnectorCallback connectorCallback, TransactionFlow transactionFlow) {
        TransactionParams transactionParams = new TransactionParams();
        transactionParams.setAmount(payOsSdkTransactionParams.getAmount());
        transactionParams.setType(typeTransaction);
        transactionParams.setCreditType(payOsSdkTransactionParams.getCreditType());
        transactionParams.setInstallment(payOsSdkTransactionParams.getInstallment());
        // Receipt printing is always off for transactions started here.
        transactionParams.setPrintReceipt(false);
        h5.h_2 channel = new h5.h_2(1, a.a_2.D(transactionFlow));
        channel.v();
        // Each call gets its own cancelled flag, which is passed to the FlowCallback together with
        // the channel.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        FlowCallback flowCallback = new FlowCallback(connectorCallback, context, this, atomicBoolean, channel);
        // The service starts only after the flag and callback exist, so anything it reports
        // already has them.
        this.transactionService.start(transactionParams, flowCallback);
        Object result = channel.u();
        // Any result other than COROUTINE_SUSPENDED is replaced by unit. The channel's own value
        // is never returned.
        return result == P4.a_2.COROUTINE_SUSPENDED ? result : J4.m_2.a;
    }
}
