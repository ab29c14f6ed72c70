/*
 * Reports a rejected transaction to the connector's ConnectorCallback. Kind 1 first closes
 * bcController for the connector's clientName and gives it a kind 0 copy to run afterwards. Kinds
 * 0 and 2 call onError with REJECTED_TRANSACTION, an empty message list and the stored error code,
 * and then clear the connector's callback.
 */
package app.payment6;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import java.util.ArrayList;

import app.emv.PinpadStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RejectCallbackTask extends Lambda implements Function0 {
    public final int kind;
    public final AbstractPaymentConnector connector;
    public final Integer errorCode;

    public RejectCallbackTask(AbstractPaymentConnector abstractPaymentConnector, Integer num, int i) {
        super(0);
        this.kind = i;
        // Every branch stores the same two values, so only kind differs between instances.
        switch (i) {
            case 1:
                this.connector = abstractPaymentConnector;
                this.errorCode = num;
                return;
            case 2:
                this.connector = abstractPaymentConnector;
                this.errorCode = num;
                return;
            default:
                this.connector = abstractPaymentConnector;
                this.errorCode = num;
                return;
        }
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AbstractPaymentConnector abstractPaymentConnector = this.connector;
                ConnectorCallback connectorCallback = abstractPaymentConnector.connectorCallback;
                if (connectorCallback != null) {
                    // The error code is passed on as it is and may be null.
                    connectorCallback.onError(PinpadStatus.REJECTED_TRANSACTION, new ArrayList(), this.errorCode);
                }
                // The callback is cleared even when it was already null, so any later report finds
                // no callback and does nothing.
                abstractPaymentConnector.connectorCallback = null;
                return Unit.INSTANCE;
            case 1:
                AbstractPaymentConnector abstractPaymentConnector2 = this.connector;
                // The rejection is reported only in the completion passed to close, so onError
                // comes after the close.
                abstractPaymentConnector2.bcController.close(abstractPaymentConnector2.clientName, new RejectCallbackTask(abstractPaymentConnector2, this.errorCode, 0));
                return Unit.INSTANCE;
            default:
                AbstractPaymentConnector abstractPaymentConnector3 = this.connector;
                ConnectorCallback connectorCallback2 = abstractPaymentConnector3.connectorCallback;
                if (connectorCallback2 != null) {
                    connectorCallback2.onError(PinpadStatus.REJECTED_TRANSACTION, new ArrayList(), this.errorCode);
                }
                abstractPaymentConnector3.connectorCallback = null;
                return Unit.INSTANCE;
        }
    }
}
