package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.terminal.TerminalSettings;

/** Sales the gateway does not approve: a blocked card, and an issuer that does not answer (the sale is undone). */
public class DeclinedSaleChannelTest extends UiChannel {

    private String chipSale(String amount) throws InterruptedException {
        call("charge", "{\"amount\": \"" + amount + "\", \"payment_type\": \"debit\"}");
        awaitUi("CARD_TAP_OR_INSERT_OR_SWIPE");
        TerminalSettings.set("icc.present", "true");
        awaitUi("CARD_REMOVE");
        TerminalSettings.set("icc.present", "false");
        return awaitUi("PAYMENT_FAILED");
    }

    @Test
    public void aBlockedCardIsDeclinedAndAnUnansweredSaleIsRejected() throws Exception {
        activate();
        TerminalSettings.set("card.pan", "5555555555554444");
        chipSale("10.00");
        assertTrue(toUi.toString().contains("Cartão bloqueado"));
        TerminalSettings.set("card.pan", "5413330000000019");
        assertTrue(chipSale("99.99").contains("Transação rejeitada"));
    }
}
