package app.payment6;

import android.content.Context;

import app.connector.Connector;
import app.di.PinpadConnectorProvider;
import app.emv.DisplayState;
import app.emv.PinpadStatus;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.calmeza.dm_sdk.external.model.TransactionParams;

import java.util.List;

/**
 * First stage of the connection chain, used after the terminal connector connects.
 */
public final class TerminalConnectorCallback implements ConnectorCallback {
    public final TransactionController manager;
    public final TransactionParams transactionParams;

    public TerminalConnectorCallback(TransactionParams transactionParams, TransactionController transactionController) {
        this.manager = transactionController;
        this.transactionParams = transactionParams;
    }

    @Override
    public final void onApproved(Object data) {
        // The provider's connector must be a PinpadConnector. Otherwise the cast below throws
        // ClassCastException.
        Connector connector = (Connector) PinpadConnectorProvider.instance.getValue();
        TransactionController transactionController = this.manager;
        Context context = transactionController.context;
        Z4.i_2.b(context);
        String clientName = transactionController.clientName;
        // Approval of this stage hands over to RetryConnectorCallback, which starts the
        // transaction once the pinpad is up.
        RetryConnectorCallback pinpadCallback = new RetryConnectorCallback(this.transactionParams, transactionController);
        ConnectorCaseCallback caseCallback = new ConnectorCaseCallback(connector, 1);
        ((PinpadConnector) connector).connect(context, clientName, pinpadCallback, false, caseCallback);
    }

    @Override
    public final void onError(PinpadStatus code, List<String> message, Integer type) {
        Z4.i_2.e(code, "code");
        Z4.i_2.e(message, "message");
        // Errors are passed on unchanged, with the same status, messages and code.
        this.manager.notifyError(code, message, type);
    }

    @Override
    public final void onMessage(DisplayState notificationType, String message) {
        Z4.i_2.e(notificationType, "notificationType");
        Z4.i_2.e(message, "message");
        // Messages are relayed only if the controller has a callback.
        ConnectorCallback connectorCallback = this.manager.connectorCallback;
        if (connectorCallback != null) {
            connectorCallback.onMessage(notificationType, message);
        }
    }

    @Override
    public final void onRequest(RequestFlowEnum request, Object data) {
        ConnectorCallback.DefaultImpls.onRequest(this, request, data);
    }
}
