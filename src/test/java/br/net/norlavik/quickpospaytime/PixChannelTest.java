package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URI;

import org.junit.Test;

import example.UiExample;

/** Pix sales through the portal stand-in, as the UI asks for them over the channel. */
public class PixChannelTest extends UiChannel {

    @Test
    public void aPixSaleShowsItsQrCodeAndSucceedsOncePaid() throws Exception {
        activate();
        assertEquals("wait", call("charge", "{\"amount\": \"25.00\", \"payment_type\": \"pix\"}"));
        assertTrue(awaitUi("PAYMENT_PIX_QRCODE").contains("br.gov.bcb.pix"));
        HttpURLConnection pay = (HttpURLConnection) URI.create(UiExample.portal.portalUrl()).resolve("/standin/pix/pay").toURL().openConnection();
        pay.setRequestMethod("POST");
        assertEquals(200, pay.getResponseCode());
        String sale = awaitUi("PAYMENT_SUCCESS");
        assertTrue(sale, sale.contains("PIX") && sale.contains("CONFIRMED"));
    }
}
