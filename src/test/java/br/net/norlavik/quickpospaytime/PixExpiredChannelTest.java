/*
 * Runs an unpaid Pix charge and expects, in order, the QR code, the expiry message and a cancelled
 * failed sale.
 */
package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A Pix charge nobody pays, on a portal stand-in whose charges expire after 3 seconds. */
public class PixExpiredChannelTest extends UiChannel {
    static {
        // Runs before any test starts the program, so the portal reads the copy where charges
        // expire after 3 seconds.
        useDataCopy("standin.portal", "stubs/standin/portal/portal.json", "\"pixExpirationSeconds\": \\d+", "\"pixExpirationSeconds\": 3");
    }

    @Test
    public void anUnpaidPixChargeExpires() throws Exception {
        activate();
        assertEquals("wait", call("charge", "{\"amount\": \"25.00\", \"payment_type\": \"pix\"}"));
        awaitUi("PAYMENT_PIX_QRCODE");
        awaitUi("Tempo de espera para pagamento do Pix expirado.");
        assertTrue(awaitUi("PAYMENT_FAILED").contains("CANCELLED"));
    }
}
