/*
 * Sets magstripe track data, starts a credit sale in 3 installments and simulates a swipe. It then
 * answers, in order, the last-digits, CVV type and CVV prompts through responseInfo before the
 * sale succeeds. Each answer is sent only after its prompt has reached the UI.
 */
package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.terminal.TerminalSettings;

/** A credit sale in installments by magstripe, with the prompts the UI answers. */
public class CreditSaleChannelTest extends UiChannel {

    @Test
    public void aSwipedCreditSaleInInstallmentsAsksLastDigitsAndCvv() throws Exception {
        activate();
        TerminalSettings.set("mag.track1", "B5413330000000019^CLIENTE/TESTE^30121011000000000000000");
        TerminalSettings.set("mag.track2", "5413330000000019=30121011000000000000");
        assertEquals("wait", call("charge", "{\"amount\": \"100.00\", \"payment_type\": \"credit\", \"installments\": 3}"));
        awaitUi("CARD_TAP_OR_INSERT_OR_SWIPE");
        // Set after the track data, so the swipe reads the tracks set above.
        TerminalSettings.set("mag.swiped", "true");
        awaitUi("\"type\":\"LAST_DIGITS_CONFIRMATION\"");
        // The four digits answered match the end of the track's card number, 0019.
        assertEquals("ok", call("responseInfo", "{\"type\": \"LAST_DIGITS_CONFIRMATION\", \"resp\": \"0019\"}"));
        awaitUi("\"type\":\"CVV_TYPE\"");
        assertEquals("ok", call("responseInfo", "{\"type\": \"CVV_TYPE\", \"resp\": \"exists\"}"));
        awaitUi("\"type\":\"CVV\"");
        assertEquals("ok", call("responseInfo", "{\"type\": \"CVV\", \"resp\": \"123\"}"));
        String sale = awaitUi("PAYMENT_SUCCESS");
        assertTrue(sale, sale.contains("\\\"installments\\\":3") && sale.contains("CREDIT"));
    }
}
