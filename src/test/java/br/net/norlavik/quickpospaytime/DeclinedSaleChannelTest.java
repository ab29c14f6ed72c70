package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import standin.terminal.TerminalSettings;

/**
 * Sales that are not approved: a blocked card, an issuer that does not answer (the sale is undone), and a card
 * that declines in the chip step (the gateway is advised).
 */
public class DeclinedSaleChannelTest extends UiChannel {

    private String chipSale(String amount) throws InterruptedException {
        toUi.clear();
        call("charge", "{\"amount\": \"" + amount + "\", \"payment_type\": \"debit\"}");
        awaitUi("INSERT_OR_SWIPE");
        TerminalSettings.set("icc.present", "true");
        awaitUi("CARD_REMOVE");
        TerminalSettings.set("icc.present", "false");
        return awaitUi("PAYMENT_FAILED");
    }

    @Test
    public void aBlockedCardAnUnansweredSaleAndACardDeclineAreRejected() throws Exception {
        activate();
        TerminalSettings.set("card.pan", "5555555555554444");
        chipSale("10.00");
        assertTrue(toUi.toString().contains("Cartão bloqueado"));
        TerminalSettings.set("card.pan", "5413330000000019");
        assertTrue(chipSale("99.99").contains("Transação rejeitada"));
        TerminalSettings.set("card.decline", "true");
        assertTrue(chipSale("10.00").contains("Transação rejeitada pelo cartão"));
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag("TAG").stream().noneMatch(log -> log.msg.equals("Advice OK")); i++) {
            runUiFor(100);
        }
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("Advice OK")));
    }
}
