/*
 * Runs a Pix sale through the plugin channel. After activation, a charge answers wait, the UI
 * receives a QR code, an HTTP POST to the portal's /standin/pix/pay marks it paid, and the UI
 * receives the confirmed sale. The same charge is then read back through
 * getPixTransactionFromCloud, and its status must be CONFIRMED.
 */
package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URI;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.emv.DisplayState;
import app.emv.PinpadStatus;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.dormenix.payossdk.PayOsSdkPayment;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;

import example.UiExample;

/** Pix sales through the portal stand-in, as the UI asks for them over the channel. */
public class PixChannelTest extends UiChannel {

    @Test
    public void aPixSaleShowsItsQrCodeAndSucceedsOncePaid() throws Exception {
        activate();
        // wait means the outcome arrives later as a message to the UI, not in the reply.
        assertEquals("wait", call("charge", "{\"amount\": \"25.00\", \"payment_type\": \"pix\"}"));
        // The QR payload must contain the br.gov.bcb.pix identifier.
        assertTrue(awaitUi("PAYMENT_PIX_QRCODE").contains("br.gov.bcb.pix"));
        // Pays the pending charge from outside the program, with the path resolved against
        // portalUrl.
        HttpURLConnection pay = (HttpURLConnection) URI.create(UiExample.portal.portalUrl()).resolve("/standin/pix/pay").toURL().openConnection();
        pay.setRequestMethod("POST");
        assertEquals(200, pay.getResponseCode());
        String sale = awaitUi("PAYMENT_SUCCESS");
        assertTrue(sale, sale.contains("PIX") && sale.contains("CONFIRMED"));
        // Lets the UI thread finish the sale's remaining work before the second lookup.
        runUiFor(1000);

        // the SDK's other Pix call, outside the channel: the charge as the portal keeps it
        List<Object> found = new ArrayList<>();
        // Both outcomes are added to found. An error goes in as a status and messages string, so
        // the cast below fails on it.
        PayOsSdkPayment.Companion.getInstance().getPixTransactionFromCloud("pix00000001", new ConnectorCallback() {
            public void onApproved(Object data) {
                found.add(data);
            }

            public void onError(PinpadStatus status, List<String> messages, Integer code) {
                found.add(status + " " + messages);
            }

            public void onRequest(RequestFlowEnum flow, Object data) {
            }

            public void onMessage(DisplayState type, String message) {
            }
        });
        // Polls up to 100 times at 100 ms each, about 10 seconds, running the looper so the
        // callback can arrive.
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            runUiFor(100);
        }
        assertEquals(PayOsSdkTransactionStatus.CONFIRMED, ((PayOsSdkTransactionStore) found.get(0)).getTransactionStatus());
    }
}
