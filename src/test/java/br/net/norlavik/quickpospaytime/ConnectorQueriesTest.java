/*
 * Makes one chip debit sale over the UI channel, then queries it through the payment connector
 * alone. It lists all sales, lists them by two date ranges, finds the sale by NSU 000001 and
 * reprints the customer receipt. printout is created once for the class, and the reprint is
 * checked by the image file written there.
 */
package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.calmeza.dm_sdk.external.PaymentConnectorFactory;
import com.calmeza.dm_sdk.external.interfaces.PaymentConnector;
import com.calmeza.dm_sdk.external.model.PrinterType;

import example.UiExample;
import standin.terminal.TerminalSettings;

/** An app that uses the payment connector alone: lists, finds and reprints the sale the plugin made. */
public class ConnectorQueriesTest extends UiChannel {
    private static final File printout = newPrintout();

    @Test
    public void theConnectorListsFindsAndReprintsASale() throws Exception {
        activate();
        call("charge", "{\"amount\": \"10.00\", \"payment_type\": \"debit\"}");
        awaitUi("CARD_TAP_OR_INSERT_OR_SWIPE");
        TerminalSettings.set("icc.present", "true");
        awaitUi("CARD_REMOVE");
        TerminalSettings.set("icc.present", "false");
        awaitUi("PAYMENT_SUCCESS");

        PaymentConnector connector = PaymentConnectorFactory.INSTANCE.getPaymentConnector();
        UiExample.ConnectorEvents events = new UiExample.ConnectorEvents(toUi::add);
        connector.list(events);
        assertTrue(awaitUi("onApproved").contains("\"nsuResponse\":\"000001\""));
        // The range ends a minute past now, so a sale made moments ago falls inside it.
        connector.listByDate(0, System.currentTimeMillis() + 60_000, events);
        assertTrue(awaitUi("onApproved").contains("\"nsuResponse\":\"000001\""));
        // The window from 0 to 1000 ms ends long before the sale was made, so the list comes back
        // empty.
        connector.listByDate(0, 1000, events);
        assertEquals("onApproved []", awaitUi("onApproved"));
        connector.findTransactionByNsu("000001", events);
        // The 10.00 charge is stored as 1000, in cents.
        assertTrue(awaitUi("onApproved").contains("\"amount\":1000"));

        connector.print(PrinterType.REPRINT_CUSTOMER, events, null);
        assertEquals("onApproved \"REPRINT_CUSTOMER\"", awaitUi("onApproved"));
        assertTrue(new File(printout, "image-1.png").isFile());
    }
}
