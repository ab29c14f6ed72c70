/*
 * Makes a contactless debit sale, moves its stored record back one day, and expects a void of that
 * sale to fail with the refusal message.
 */
package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.pos.dao.TransactionDao;
import com.calmeza.dm_sdk.external.dao.DatabaseKt;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import standin.terminal.TerminalSettings;

/** A contactless sale, and the rule that only a sale of the same day is refunded. */
public class RefundChannelTest extends UiChannel {

    @Test
    public void aSaleOfAnotherDayIsNotRefunded() throws Exception {
        activate();
        call("charge", "{\"amount\": \"10.00\", \"payment_type\": \"debit\"}");
        awaitUi("CARD_TAP_OR_INSERT_OR_SWIPE");
        // The card is tapped only after the prompt appears, and removed once the sale is
        // confirmed.
        TerminalSettings.set("picc.present", "true");
        String sale = awaitUi("PAYMENT_SUCCESS");
        TerminalSettings.set("picc.present", "false");
        assertTrue(sale, sale.contains("CONFIRMED"));
        // the connector's stored sale is dated yesterday (Room refuses the main thread)
        Thread yesterday = new Thread(() -> {
            TransactionDao sales = DatabaseKt.getTransactionDatabase(RuntimeEnvironment.getApplication()).transactionDAO();
            // The sale is found by NSU 000001. Its date moves back 24 × 3600 × 1000 = 86,400,000
            // ms, one day.
            TransactionStore stored = sales.findByNsuResponse("000001");
            stored.setDate(stored.getDate() - 24 * 3600 * 1000L);
            sales.updateTransactions(stored);
        });
        yesterday.start();
        // join makes the update finish before the void is requested.
        yesterday.join();

        // The void names the sale by the same NSU, given as gatewayKey.
        assertEquals("wait", call("voidCharge", "{\"gatewayKey\": \"000001\"}"));
        assertTrue(awaitUi("PAYMENT_VOID_FAILED").contains("Não é possível realizar o estorno da transação."));
    }
}
