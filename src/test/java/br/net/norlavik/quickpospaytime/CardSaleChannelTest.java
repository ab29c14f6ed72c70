/*
 * Runs one chip debit sale end to end over the UI channel, then looks it up, lists it, syncs it
 * and voids it, all by the gateway key 000001 that the sale came back with. Card insertion and
 * removal are simulated by toggling the icc.present setting between the prompts the UI receives.
 */
package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;


import standin.terminal.TerminalSettings;

/** Card sales on the stand-in terminal and gateway, as the UI asks for them over the channel. */
public class CardSaleChannelTest extends UiChannel {

    @Test
    public void aChipDebitSaleIsConfirmedFoundListedSyncedAndVoided() throws Exception {
        activate();
        assertEquals("wait", call("charge", "{\"amount\": \"10.00\", \"payment_type\": \"debit\"}"));
        awaitUi("CARD_TAP_OR_INSERT_OR_SWIPE");
        // Setting icc.present to true stands for inserting the card; it goes back to false once
        // CARD_REMOVE asks for the card to be taken out.
        TerminalSettings.set("icc.present", "true");
        awaitUi("CARD_REMOVE");
        TerminalSettings.set("icc.present", "false");
        String sale = awaitUi("PAYMENT_SUCCESS");
        // The sale arrives as a JSON string embedded in the UI message, so its quotes appear
        // escaped with backslashes.
        assertTrue(sale, sale.contains("\\\"gatewayKey\\\":\\\"000001\\\"") && sale.contains("CONFIRMED") && sale.contains("DEBIT"));

        assertEquals("wait", call("getTransaction", "{\"gatewayKey\": \"000001\"}"));
        assertTrue(awaitUi("GET_TRANSACTION_SUCCESS").contains("CONFIRMED"));
        assertEquals("wait", call("transactions", null));
        awaitUi("APROOVED - [");
        assertEquals("wait", call("syncTransactionToCloud", "{\"gatewayKey\": \"000001\"}"));
        awaitUi("APROOVED");

        assertEquals("wait", call("voidCharge", "{\"gatewayKey\": \"000001\"}"));
        awaitUi("Aproxime, insira ou passe o cartão");
        TerminalSettings.set("icc.present", "true");
        awaitUi("Cancelamento aprovado");
        TerminalSettings.set("icc.present", "false");
        assertTrue(awaitUi("PAYMENT_VOID_SUCCESS").contains("CANCELLED"));
    }
}
