package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** A Pix charge nobody pays, on a portal stand-in whose charges expire after 3 seconds. */
public class PixExpiredChannelTest extends UiChannel {
    static {
        try {
            String data = Files.readString(new File(System.getProperty("root.dir", "."), "stubs/standin/portal/portal.json").toPath());
            File quick = File.createTempFile("portal", ".json");
            Files.writeString(quick.toPath(), data.replaceFirst("\"pixExpirationSeconds\": \\d+", "\"pixExpirationSeconds\": 3"), StandardCharsets.UTF_8);
            System.setProperty("standin.portal", quick.getPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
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
