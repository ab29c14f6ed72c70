/*
 * Checks that a Pix charge made through the payment connector itself, and never paid, ends in a
 * rejection. The static block swaps in a gateway data copy with a 3-second expiration. The test
 * then activates, starts a Pix transaction of amount 1500 and waits for the QR code, then for the
 * rejection.
 */
package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.calmeza.dm_sdk.external.PaymentConnectorFactory;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import example.UiExample;

/** The connector's own Pix charge nobody pays, on a gateway stand-in whose charges expire after 3 seconds. */
public class ConnectorPixExpiredTest extends UiChannel {
    static {
        useDataCopy("standin.gateway", "stubs/standin/gateway/gateway.json", "\"pixExpiration\": \\d+", "\"pixExpiration\": 3");
    }

    @Test
    public void anUnpaidPixChargeExpires() throws Exception {
        activate();
        TransactionParams params = new TransactionParams();
        params.setAmount(1500);
        params.setType(TypeTransaction.PIX);
        params.setPrintReceipt(false);
        PaymentConnectorFactory.INSTANCE.getPaymentConnector().transact(params, new UiExample.ConnectorEvents(toUi::add));
        awaitUi("QRCODE_PIX");
        // ConnectorEvents writes every event as a line beginning with its callback name
        // ("onMessage", "onError" and so on), so this checks that the rejection came from the
        // connector's callback.
        assertTrue(awaitUi("REJECTED").startsWith("on"));
    }
}
