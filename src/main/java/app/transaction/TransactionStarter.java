/*
 * Turns the callback-driven transactionService into a suspend call. startTransaction builds
 * TransactionParams from the incoming payment params and type. It hands them to the service with a
 * FlowCallback that carries the caller's callback, the context, this starter, a fresh cancelled
 * flag and a cancellable continuation wrapping the caller's. The caller stays suspended until that
 * continuation is resumed.
 */
package app.transaction;

import android.content.Context;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionParams;
import com.dormenix.payossdk.internal.data.datasource.local.database.PayOsSdkAppDatabase;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import kotlin.jvm.functions.Function2;
import app.flow.PaymentService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.payment.flow.FlowCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TransactionStarter {
    public final kotlinx.coroutines.CoroutineScope ioScope;
    public final Function2<TransactionParams, ConnectorCallback, kotlin.Unit> transactionService;
    public final PaymentService transactionRepository;
    public final PayOsSdkAppDatabase appDatabase;

    public TransactionStarter(kotlinx.coroutines.CoroutineScope coroutineScope, PayOsSdkAppDatabase payOsSdkAppDatabase, PaymentService paymentService, Function2<TransactionParams, ConnectorCallback, kotlin.Unit> transactionService) {
        // A null for any of these three throws at once; transactionService is stored unchecked.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineScope, "ioScope");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payOsSdkAppDatabase, "appDatabase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentService, "transactionRepository");
        this.ioScope = coroutineScope;
        this.appDatabase = payOsSdkAppDatabase;
        this.transactionRepository = paymentService;
        this.transactionService = transactionService;
    }

    public final Object startTransaction(Context context, PayOsSdkTransactionParams payOsSdkTransactionParams, TypeTransaction typeTransaction, ConnectorCallback connectorCallback, Continuation<? super kotlin.Unit> transactionFlow) {
        TransactionParams transactionParams = new TransactionParams();
        transactionParams.setAmount(payOsSdkTransactionParams.getAmount());
        transactionParams.setType(typeTransaction);
        transactionParams.setCreditType(payOsSdkTransactionParams.getCreditType());
        transactionParams.setInstallment(payOsSdkTransactionParams.getInstallment());
        // Receipt printing is always off, whatever the incoming params say; amount, credit type
        // and installment are copied as given.
        transactionParams.setPrintReceipt(false);
        // Wraps the intercepted caller continuation, so resuming it dispatches back through the
        // caller's dispatcher.
        kotlinx.coroutines.CancellableContinuationImpl channel = new kotlinx.coroutines.CancellableContinuationImpl(IntrinsicsKt.intercepted(transactionFlow), 1);
        // Must run before the continuation is handed to FlowCallback, so that cancelling the
        // caller's job reaches it.
        channel.initCancellability();
        // A new flag per call, so one transaction's cancelled state never carries over to the
        // next.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        FlowCallback flowCallback = new FlowCallback(connectorCallback, context, this, atomicBoolean, channel);
        this.transactionService.invoke(transactionParams, flowCallback);
        // If FlowCallback has not resumed yet, this is COROUTINE_SUSPENDED and is returned as is.
        // If it already resumed with a value, Unit is returned instead of that value.
        Object result = channel.getResult();
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }
}
