/*
 * Connector callback for the first link of the connection chain. When the device parameter
 * connection is approved, it fetches the TerminalDriver from PinpadConnectorProvider and connects
 * it with a RetryConnectorCallback carrying the same parameters and controller, which moves the
 * flow to its next step. Errors end the flow through the controller's notifyError, and display
 * messages pass to the controller's connectorCallback when one is set.
 */
package app.payment6;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.di.PinpadConnectorProvider;
import app.emv.DisplayState;
import app.emv.PinpadStatus;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.calmeza.dm_sdk.external.model.TransactionParams;

import java.util.List;

public final class TerminalConnectorCallback implements ConnectorCallback {
    public final TransactionController manager;
    public final TransactionParams transactionParams;

    public TerminalConnectorCallback(TransactionParams transactionParams, TransactionController transactionController) {
        this.manager = transactionController;
        this.transactionParams = transactionParams;
    }

    @Override
    public final void onApproved(Object data) {
        // The driver is fetched from PinpadConnectorProvider at approval time, not when this
        // callback is built.
        TerminalDriver connector = (TerminalDriver) PinpadConnectorProvider.instance.getValue();
        TransactionController transactionController = this.manager;
        Context context = transactionController.context;
        // Throws NullPointerException when the controller has no context.
        Intrinsics.checkNotNull(context);
        String clientName = transactionController.clientName;
        // The same transactionParams are passed on so the next callback can start the transaction
        // with them.
        RetryConnectorCallback pinpadCallback = new RetryConnectorCallback(this.transactionParams, transactionController);
        CaseLambda caseCallback = new CaseLambda(connector, 1);
        connector.connect(context, clientName, pinpadCallback, false, caseCallback);
    }

    @Override
    public final void onError(PinpadStatus code, List<String> message, Integer type) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        // A failure at this stage stops the chain; no further connect is attempted.
        this.manager.notifyError(code, message, type);
    }

    @Override
    public final void onMessage(DisplayState notificationType, String message) {
        Intrinsics.checkNotNullParameter(notificationType, "notificationType");
        Intrinsics.checkNotNullParameter(message, "message");
        ConnectorCallback connectorCallback = this.manager.connectorCallback;
        // The message is forwarded only if the controller has a callback; otherwise it is dropped.
        if (connectorCallback != null) {
            connectorCallback.onMessage(notificationType, message);
        }
    }

    @Override
    public final void onRequest(RequestFlowEnum request, Object data) {
        ConnectorCallback.DefaultImpls.onRequest(this, request, data);
    }
}
