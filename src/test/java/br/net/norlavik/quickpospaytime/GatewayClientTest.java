package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import app.emv.CardReaderType;

import com.calmeza.dm_sdk.external.model.ConfirmationRequest;
import com.calmeza.dm_sdk.external.model.ConfirmationResponse;
import com.calmeza.dm_sdk.external.model.LogonRequest;
import com.calmeza.dm_sdk.external.model.LogonResponse;
import com.calmeza.dm_sdk.external.model.TransactionRequest;
import com.calmeza.dm_sdk.external.model.TransactionResponse;
import com.calmeza.dm_sdk.external.model.TypeTransaction;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.HttpException;
import standin.gateway.GatewayStandIn;
import zalvaza.callbacks.GatewayClient;
import zalvaza.callbacks.PaymentApi;

/** The gateway client (Retrofit over OkHttp with the app's TLS settings) against the gateway stand-in. */
public class GatewayClientTest extends PaxTest {
    private GatewayStandIn gateway;

    /** Started inside the Robolectric sandbox, so its TLS comes from the providers the sandbox installs. */
    @Before
    public void startGateway() throws Exception {
        gateway = GatewayStandIn.start(0);
        System.setProperty("javax.net.ssl.trustStore", GatewayStandIn.trustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("gateway.url", gateway.url());
    }

    /** The client is static: later tests build their own against their own gateway. */
    @After
    public void stopGateway() {
        gateway.stop();
        GatewayClient.client = null;
        System.clearProperty("gateway.url");
    }

    private static PaymentApi api() {
        // Cleared first, so the assertion below proves that this constructor call set the static
        // client.
        GatewayClient.client = null;
        new GatewayClient(RuntimeEnvironment.getApplication(), 30);
        assertNotNull(GatewayClient.client);
        return GatewayClient.client;
    }

    @Test
    public void logonThenSaleApprovedAndConfirmed() {
        PaymentApi api = api();
        LogonResponse logon = api.logon("Bearer TEST_TOKEN", new LogonRequest("12345678000190", "", "1850123456")).blockingGet();
        assertFalse(logon.getError());
        String logicalNumber = logon.getPayload().getLogicalNumber();
        String merchantCode = logon.getPayload().getMerchantCode();

        // 2500 is in cents, so the receipt line reads R$ 25,00 in 2 installments.
        TransactionRequest sale = new TransactionRequest("nsu-1", logicalNumber, "", "5", 2500L, TypeTransaction.CREDIT, 2);
        sale.setMerchantCode(merchantCode);
        TransactionRequest.Card card = new TransactionRequest.Card(CardReaderType.EMV_CONTACT);
        card.setPan("4000000000000002");
        card.setPanMasked("400000******0002");
        sale.setCard(card);
        TransactionResponse approved = api.transaction(sale).blockingGet();
        assertFalse(approved.getError());
        assertEquals("00", approved.getPayload().getEmvCode());
        assertTrue(approved.getPayload().getReceipt().contains("VALOR R$ 25,00 EM 2X"));

        // The confirmation names the sale by the nsuResponse the gateway returned, together with
        // the logon's logical number and merchant code.
        ConfirmationRequest confirmation = new ConfirmationRequest(approved.getPayload().getNsuResponse());
        confirmation.setLogicalNumber(logicalNumber);
        confirmation.setMerchantCode(merchantCode);
        ConfirmationResponse confirmed = api.confirm(confirmation).blockingGet();
        assertFalse(confirmed.getError());
    }

    @Test
    public void unknownTerminalIsRefused() throws Exception {
        try {
            api().logon("Bearer TEST_TOKEN", new LogonRequest("99999999", "", "1850123456")).blockingGet();
            fail("logon of an unknown terminal must fail");
        } catch (HttpException e) {
            assertEquals(404, e.code());
            // Even the 404 body parses as a LogonResponse, with its error flag set.
            LogonResponse refused = new Gson().fromJson(e.response().errorBody().string(), LogonResponse.class);
            assertTrue(refused.getError());
        }
    }
}
