/*
 * Connector callback used at the end of the connection chain. On approval it makes the controller
 * connect again with the controller's own callback, passing as the follow-up a
 * StartTransactionAction in mode 0, which starts the product filter. Errors go to the controller's
 * notifyError and display messages go to the controller's connectorCallback, so this class only
 * links the next step.
 */
package app.payment6;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.emv.DisplayState;
import app.emv.PinpadStatus;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.calmeza.dm_sdk.external.model.TransactionParams;

import java.util.List;

public final class RetryConnectorCallback implements ConnectorCallback {
    public final TransactionController manager;
    public final TransactionParams transactionParams;

    public RetryConnectorCallback(TransactionParams transactionParams, TransactionController transactionController) {
        this.manager = transactionController;
        this.transactionParams = transactionParams;
    }

    @Override
    public final void onApproved(Object data) {
        TransactionController transactionController = this.manager;
        Context context = transactionController.context;
        // Throws NullPointerException when the controller has no context or no connectorCallback,
        // so both must be set before approval arrives.
        Intrinsics.checkNotNull(context);
        String clientName = transactionController.clientName;
        ConnectorCallback connectorCallback = transactionController.connectorCallback;
        Intrinsics.checkNotNull(connectorCallback);
        StartTransactionAction startTransactionAction = new StartTransactionAction(transactionController, this.transactionParams, 0);
        // This connect passes true, while the two connector connections earlier in the chain pass
        // false.
        transactionController.connect(context, clientName, connectorCallback, true, startTransactionAction);
    }

    @Override
    public final void onError(PinpadStatus status, List<String> messages, Integer code) {
        Intrinsics.checkNotNullParameter(status, "code");
        Intrinsics.checkNotNullParameter(messages, "message");
        // Errors are not retried here; they end the flow through the controller.
        this.manager.notifyError(status, messages, code);
    }

    @Override
    public final void onMessage(DisplayState notificationType, String message) {
        Intrinsics.checkNotNullParameter(notificationType, "notificationType");
        Intrinsics.checkNotNullParameter(message, "message");
        ConnectorCallback connectorCallback = this.manager.connectorCallback;
        // Messages are dropped when no controller callback is registered.
        if (connectorCallback != null) {
            connectorCallback.onMessage(notificationType, message);
        }
    }

    @Override
    public final void onRequest(RequestFlowEnum requestFlow, Object data) {
        ConnectorCallback.DefaultImpls.onRequest(this, requestFlow, data);
    }
}
