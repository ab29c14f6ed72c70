package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.calmeza.dm_sdk.external.PaymentConnectorFactory;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import example.UiExample;

/** The connector's own Pix charge nobody pays, on a gateway stand-in whose charges expire after 3 seconds. */
public class ConnectorPixExpiredTest extends UiChannel {
    static {
        try {
            String data = Files.readString(new File(System.getProperty("root.dir", "."), "stubs/standin/gateway/gateway.json").toPath());
            File quick = File.createTempFile("gateway", ".json");
            Files.writeString(quick.toPath(), data.replaceFirst("\"pixExpiration\": \\d+", "\"pixExpiration\": 3"), StandardCharsets.UTF_8);
            System.setProperty("standin.gateway", quick.getPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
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
        assertTrue(awaitUi("REJECTED").startsWith("on"));
    }
}
