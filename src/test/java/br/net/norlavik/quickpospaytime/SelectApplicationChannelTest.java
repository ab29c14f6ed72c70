package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.terminal.TerminalSettings;

/** A chip sale with a combo card: the program answers the pinpad's application menu by the sale's type. */
public class SelectApplicationChannelTest extends UiChannel {

    @Test
    public void aDebitSaleOnAComboCardUsesItsDebitApplication() throws Exception {
        activate();
        assertEquals("wait", call("tableLoad", null));
        awaitUi("\"message\":\"Sucesso\"");
        TerminalSettings.set("card.label", "CREDITO");
        TerminalSettings.set("card.aid2", "A0000000043060");
        TerminalSettings.set("card.label2", "DEBITO");
        assertEquals("wait", call("charge", "{\"amount\": \"15.00\", \"payment_type\": \"debit\"}"));
        awaitUi("CARD_TAP_OR_INSERT_OR_SWIPE");
        TerminalSettings.set("icc.present", "true");
        awaitUi("CARD_REMOVE");
        TerminalSettings.set("icc.present", "false");
        String sale = awaitUi("PAYMENT_SUCCESS");
        // the AID of the chosen application (tag 9F06) is in the EMV data sent to the gateway
        assertTrue(sale, sale.contains("CONFIRMED") && sale.contains("9F0607A0000000043060"));
    }
}
