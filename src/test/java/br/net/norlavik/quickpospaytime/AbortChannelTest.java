/*
 * Through the UI channel, starts a debit sale and a Pix sale and aborts each one while it waits.
 * The card sale is aborted at the card prompt and the Pix sale once its QR code is shown, and each
 * time the test checks the failure or cancel text the UI receives.
 */
package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Aborting sales, as the UI asks over the channel. */
public class AbortChannelTest extends UiChannel {

    @Test
    public void anAbortEndsACardSaleWaitingForTheCardAndAnUnpaidPixCharge() throws Exception {
        activate();
        assertEquals("wait", call("charge", "{\"amount\": \"10.00\", \"payment_type\": \"debit\"}"));
        awaitUi("CARD_TAP_OR_INSERT_OR_SWIPE");
        assertEquals("ok", call("abort", null));
        assertTrue(awaitUi("PAYMENT_FAILED").contains("Operação cancelada"));

        call("charge", "{\"amount\": \"25.00\", \"payment_type\": \"pix\"}");
        awaitUi("PAYMENT_PIX_QRCODE");
        assertEquals("ok", call("abort", null));
        assertTrue(awaitUi("abortada").contains("Cancelado"));
    }
}
