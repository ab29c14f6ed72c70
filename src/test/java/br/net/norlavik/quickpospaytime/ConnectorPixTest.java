package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.calmeza.dm_sdk.external.PaymentConnectorFactory;
import com.calmeza.dm_sdk.external.interfaces.PaymentConnector;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.TypeTransaction;
import com.calmeza.dm_sdk.external.model.TransactionParams;

import example.UiExample;

/** The connector's own Pix over the gateway: a charge paid, then cancelled. */
public class ConnectorPixTest extends UiChannel {

    @Test
    public void aPaidPixSaleIsConfirmedAndCancelled() throws Exception {
        activate();
        PaymentConnector connector = PaymentConnectorFactory.INSTANCE.getPaymentConnector();
        UiExample.ConnectorEvents events = new UiExample.ConnectorEvents(toUi::add);
        TransactionParams params = new TransactionParams();
        params.setAmount(2500);
        params.setType(TypeTransaction.PIX);
        params.setPrintReceipt(false);
        connector.transact(params, events);
        assertTrue(awaitUi("QRCODE_PIX").contains("br.gov.bcb.pix"));
        assertTrue(UiExample.gateway.payPix(""));
        assertTrue(awaitUi("onApproved").contains("\"transactionStatus\":\"CONFIRMED\""));

        // events.approved holds the approved result; it is cast because cancel takes a
        // TransactionStore.
        connector.cancel((TransactionStore) events.approved, events);
        awaitUi("Cancelamento aprovado");
        assertTrue(awaitUi("onApproved").contains("CANCELLED"));
    }
}
