/*
 * Reports a connector error to its ConnectorCallback after first running the needed cleanup on the
 * connector's PaymentImplementation. caseId picks a step. Each cleanup step hands the controller a
 * new instance with the same error, params and error code but the next caseId: 0 closes the client
 * and then reports; 1 removes the card, then closes, then reports. Reporting turns a null error
 * into INTERNAL_ERROR.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.emv.PinpadStatus;
import app.payment2.PaymentImplementation;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import java.util.List;

public final class ConnectorActionLambda extends Lambda implements Function0 {
    public final int caseId;

    public final AbstractPaymentConnector connector;
    public final PinpadStatus error;
    public final List params;
    public final Integer errorCode;

    public ConnectorActionLambda(AbstractPaymentConnector connector, PinpadStatus error, List params, Integer errorCode, int caseId) {
        super(0);
        this.caseId = caseId;
        this.connector = connector;
        this.error = error;
        this.params = params;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        // Example for caseId 1: removeCard gets a case-4 instance, which falls to default and
        // calls close with a case-3 instance, and case 3 finally calls onError.
        switch (this.caseId) {
            case 0:
                AbstractPaymentConnector abstractPaymentConnector = this.connector;
                PaymentImplementation paymentImplementation = abstractPaymentConnector.bcController;
                String clientName = abstractPaymentConnector.clientName;
                Integer errorCode = this.errorCode;
                paymentImplementation.close(clientName, new ConnectorActionLambda(abstractPaymentConnector, this.error, this.params, errorCode, 2));
                return Unit.INSTANCE;
            case 1:
                AbstractPaymentConnector abstractPaymentConnector_1 = this.connector;
                PaymentImplementation paymentImplementation1 = abstractPaymentConnector_1.bcController;
                List params = this.params;
                paymentImplementation1.removeCard(new ConnectorActionLambda(abstractPaymentConnector_1, this.error, params, this.errorCode, 4));
                return Unit.INSTANCE;
            case 2:
                AbstractPaymentConnector abstractPaymentConnector_2 = this.connector;
                ConnectorCallback callback = abstractPaymentConnector_2.connectorCallback;
                if (callback != null) {
                    callback.onError(this.error == null ? PinpadStatus.INTERNAL_ERROR : this.error, this.params, this.errorCode);
                }

                // Clearing the field after the call means a second report through this connector
                // finds null and skips onError until a new callback is set.
                abstractPaymentConnector_2.connectorCallback = null;
                return Unit.INSTANCE;
            // Case 3 does the same as case 2. It ends the removeCard chain, while case 2 ends the
            // close-only chain started by case 0.
            case 3:
                AbstractPaymentConnector abstractPaymentConnector_3 = this.connector;
                ConnectorCallback callback1 = abstractPaymentConnector_3.connectorCallback;
                if (callback1 != null) {
                    callback1.onError(this.error == null ? PinpadStatus.INTERNAL_ERROR : this.error, this.params, this.errorCode);
                }

                abstractPaymentConnector_3.connectorCallback = null;
                return Unit.INSTANCE;
            default:
                AbstractPaymentConnector abstractPaymentConnector_4 = this.connector;
                PaymentImplementation paymentImplementation2 = abstractPaymentConnector_4.bcController;
                String clientName1 = abstractPaymentConnector_4.clientName;
                List params1 = this.params;
                paymentImplementation2.close(clientName1, new ConnectorActionLambda(abstractPaymentConnector_4, this.error, params1, this.errorCode, 3));
                return Unit.INSTANCE;
        }
    }
}
